/*
 * Stand-in for Realm's database, whose native library does not load on a desktop JVM: the default
 * instance keeps its objects in memory, with only the members that the project calls.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        // No rollback on exception, unlike Realm, which cancels the transaction.
        transaction.execute(this);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        TABLES.remove(clazz);
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            TABLES.computeIfAbsent(object.getClass(), table -> new ArrayList<>()).add(object);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) (List<?>) TABLES.getOrDefault(clazz, new ArrayList<>()));
    }
}
