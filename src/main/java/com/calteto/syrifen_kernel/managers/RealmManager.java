/*
 * Lazily creates one RealmManager, bound to the default Realm when it is constructed. The manager
 * replaces the stored station list and looks stations up by id, or takes the first one.
 */
package com.calteto.syrifen_kernel.managers;

import com.calteto.syrifen_kernel.model.apiResponseUsers.UsersMetadata;

import java.util.List;

import io.realm.Realm;

/**
 * Keeps the loaded stations in Realm's default instance.
 */
public class RealmManager {
    private static RealmManager realmManager;

    private final Realm realm = Realm.getDefaultInstance();

    public static RealmManager realmManager() {
        if (realmManager == null) {
            realmManager = new RealmManager();
        }
        return realmManager;
    }

    /**
     * Deletes every stored UsersMetadata and inserts the new list in one transaction, so a reader
     * sees either the old list or the new one, never a mix.
     */
    public void saveStations(List<UsersMetadata> stations) {
        realm.executeTransaction(transaction -> {
            transaction.delete(UsersMetadata.class);
            transaction.insert(stations);
        });
    }

    public UsersMetadata getStationById(String id) {
        // Matches the id field exactly, and findFirst yields null when no station has that id.
        return realm.where(UsersMetadata.class).equalTo("id", id).findFirst();
    }

    /**
     * The app's own station record: the first of the loaded list.
     */
    public UsersMetadata getUserMetaData() {
        return realm.where(UsersMetadata.class).findFirst();
    }
}
