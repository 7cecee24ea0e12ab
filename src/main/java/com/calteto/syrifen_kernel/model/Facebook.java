/*
 * Realm-stored Facebook account of a station, holding only its id.
 */
package com.calteto.syrifen_kernel.model;

import io.realm.RealmObject;

public class Facebook extends RealmObject {
    private String id;

    public String getId() {
        return id;
    }
}
