/*
 * Keeps one process-wide LibCore. initCore builds it from the values the app shell passes in, and
 * getCore returns whatever the last initCore stored, or null before the first call. Only the API
 * end point and the station group have getters. LoadingActivity joins those two into its station
 * request.
 */
package com.calteto.syrifen_kernel;

import com.calteto.syrifen_kernel.toggles.GlobalAppToggle;

/**
 * Holds the settings that the app shell hands to the kernel at start.
 */
public class LibCore {
    /**
     * Each initCore call replaces this whole, which lets the tests point the loader at a local
     * server by calling it again.
     */
    private static LibCore core;

    private final GlobalAppToggle globalAppToggle;
    private final String appName;
    private final String shareLink;
    private final String apiEndPoint;
    private final String stationGroup;
    private final String applicationId;

    private LibCore(GlobalAppToggle globalAppToggle, String appName, String shareLink, String apiEndPoint,
                    String stationGroup, String applicationId) {
        this.globalAppToggle = globalAppToggle;
        this.appName = appName;
        this.shareLink = shareLink;
        this.apiEndPoint = apiEndPoint;
        this.stationGroup = stationGroup;
        this.applicationId = applicationId;
    }

    public static void initCore(GlobalAppToggle globalAppToggle, String appName, String shareLink, String apiEndPoint,
                                String stationGroup, String applicationId) {
        core = new LibCore(globalAppToggle, appName, shareLink, apiEndPoint, stationGroup, applicationId);
    }

    public static LibCore getCore() {
        return core;
    }

    public String getApiEndPoint() {
        return apiEndPoint;
    }

    public String getStationGroup() {
        return stationGroup;
    }
}
