/* Stand-in for Realm Java's RealmQuery (not served by any registry): equality conditions on model
 * fields, read by name, run over the rows of Realm's in-memory store. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Only String values can be matched here, while Realm also offers equalTo for numbers,
     * booleans and dates.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        field(fieldName);
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        // The list is fixed when this call runs; Realm's own RealmResults update themselves as the
        // data changes.
        return new RealmResults<>(realm, realm.select(clazz, this));
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sort) {
        final Field field = field(fieldName);
        List<E> rows = realm.select(clazz, this);
        Comparator<E> order = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) Realm.value(a, field);
                Object y = Realm.value(b, field);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        };
        Collections.sort(rows, sort == Sort.DESCENDING ? Collections.reverseOrder(order) : order);
        return new RealmResults<>(realm, rows);
    }

    boolean matches(RealmObject row) {
        for (int i = 0; i < fieldNames.size(); i++) {
            Object value = Realm.value(row, field(fieldNames.get(i)));
            Object wanted = values.get(i);
            if (wanted == null ? value != null : !wanted.equals(value)) {
                return false;
            }
        }
        return true;
    }

    private Field field(String fieldName) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
    }
}
