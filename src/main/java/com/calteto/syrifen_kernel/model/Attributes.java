/*
 * Realm-stored profile of one station. Gson fills it by field name from the attributes object of
 * the users response, and the three social accounts are linked objects. There are only getters. A
 * network account the response leaves out reads back as null, and SocialMediaPresenter turns that
 * null into the coming-soon view.
 */
package com.calteto.syrifen_kernel.model;

import io.realm.RealmObject;

public class Attributes extends RealmObject {
    private String stationName;
    private String stationLogo;
    private String stationSchool;
    private String stationDescription;
    private String stationPhone;
    private String stationEmail;
    private String stationWebsite;
    private Instagram instagram;
    private Facebook facebook;
    private Twitter twitter;

    public String getStationName() {
        return stationName;
    }

    public String getStationLogo() {
        return stationLogo;
    }

    public String getStationSchool() {
        return stationSchool;
    }

    public String getStationDescription() {
        return stationDescription;
    }

    public String getStationPhone() {
        return stationPhone;
    }

    public String getStationEmail() {
        return stationEmail;
    }

    public String getStationWebsite() {
        return stationWebsite;
    }

    public Instagram getInstagram() {
        return instagram;
    }

    public Facebook getFacebook() {
        return facebook;
    }

    public Twitter getTwitter() {
        return twitter;
    }
}
