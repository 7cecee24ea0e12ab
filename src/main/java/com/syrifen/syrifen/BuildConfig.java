package com.syrifen.syrifen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.majic.radio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 7937;
  public static final String VERSION_NAME = "20.0.3";
  public static final String API_END_POINT = "https://api.stream-service.example";
  public static final String radioFilter = null;
  public static final String stationGroup = "majic95";
}
