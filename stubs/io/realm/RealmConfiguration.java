/*
 * Stand-in for Realm's configuration (see Realm.java): the in-memory store has no file and no
 * schema to migrate.
 */
package io.realm;

public class RealmConfiguration {
    public static class Builder {
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
