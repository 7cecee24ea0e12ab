/*
 * Realm-stored Instagram account of a station, holding only its username.
 */
package com.calteto.syrifen_kernel.model;

import io.realm.RealmObject;

public class Instagram extends RealmObject {
    private String username;

    public String getUsername() {
        return username;
    }
}
