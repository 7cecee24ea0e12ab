/*
 * Stand-in for Realm's query (see Realm.java): filters the rows of one in-memory table.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> matches = new ArrayList<>();
        for (E row : rows) {
            try {
                // Only fields declared on the row's own class are found, and a linked path such as
                // "a.b" throws here, whereas Realm resolves fields from its schema and follows
                // links.
                Field field = row.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                // A non-String field just never matches here, where Realm rejects a String value
                // for it.
                if (Objects.equals(value, field.get(row))) {
                    matches.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No field " + fieldName, e);
            }
        }
        // A new query over a filtered copy is returned, while Realm narrows and returns the same
        // query.
        return new RealmQuery<>(matches);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
