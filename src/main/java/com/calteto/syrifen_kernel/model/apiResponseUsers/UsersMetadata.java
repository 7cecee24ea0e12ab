package com.calteto.syrifen_kernel.model.apiResponseUsers;

import com.calteto.syrifen_kernel.model.Attributes;

import io.realm.RealmObject;

/**
 * A station, as the API's users end point lists it.
 */
public class UsersMetadata extends RealmObject {
    /**
     * The station id that both the primary_station preference and the ARG_STATION extra hold, such
     * as s1.
     */
    private String id;
    private Attributes attributes;

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }
}
