/* Stand-in for Realm Java's Realm (io.realm:realm-android 0.87, not served by any registry): an
 * in-memory store, one per RealmConfiguration, that lives as long as the process. Rows are copies of
 * the objects handed to copyToRealm/copyToRealmOrUpdate; the rows a query returns are the stored
 * objects themselves, so setters called on them inside a transaction change the store.
 * cancelTransaction puts back the rows and field values seen at beginTransaction. */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> store;
    private Map<Class<?>, List<RealmObject>> savedRows;
    private Map<RealmObject, RealmObject> savedValues;

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> store = STORES.get(configuration.name);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(configuration.name, store);
            }
            return new Realm(store);
        }
    }

    /**
     * Drops every row of the store that the configuration names.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            STORES.remove(configuration.name);
        }
        return true;
    }

    public void beginTransaction() {
        synchronized (store) {
            savedRows = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : store.entrySet()) {
                savedRows.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmObject row : entry.getValue()) {
                    savedValues.put(row, copyOf(row));
                }
            }
        }
    }

    public void commitTransaction() {
        savedRows = null;
        savedValues = null;
    }

    public void cancelTransaction() {
        if (savedRows == null) {
            return;
        }
        synchronized (store) {
            for (Map.Entry<RealmObject, RealmObject> entry : savedValues.entrySet()) {
                copyFields(entry.getValue(), entry.getKey());
            }
            store.clear();
            store.putAll(savedRows);
        }
        commitTransaction();
    }

    /**
     * The store lives in memory for the whole process, so closing an instance frees nothing.
     */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores a copy of object and returns that copy. A row with the same primary key must not
     * exist yet.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (store) {
            Field key = primaryKey(object.getClass());
            if (key != null && findByKey(object, key) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + value(object, key));
            }
            E row = copyOf(object);
            rows(object.getClass()).add(row);
            return row;
        }
    }

    /**
     * Overwrites the fields of the row with the same primary key, or stores a copy when there is
     * none.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (store) {
            E row = findByKey(object, key);
            if (row == null) {
                return copyToRealm(object);
            }
            copyFields(object, row);
            return row;
        }
    }

    /**
     * Rows of clazz that pass filter, in stored order.
     */
    <E extends RealmObject> List<E> select(Class<E> clazz, RealmQuery<E> filter) {
        List<E> matches = new ArrayList<>();
        synchronized (store) {
            for (RealmObject row : rows(clazz)) {
                if (filter.matches(row)) {
                    matches.add(clazz.cast(row));
                }
            }
        }
        return matches;
    }

    void remove(RealmObject row) {
        synchronized (store) {
            rows(row.getClass()).remove(row);
        }
    }

    private List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> rows = store.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            store.put(clazz, rows);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E findByKey(E object, Field key) {
        Object keyValue = value(object, key);
        for (RealmObject row : rows(object.getClass())) {
            Object rowValue = value(row, key);
            if (keyValue == null ? rowValue == null : keyValue.equals(rowValue)) {
                return (E) row;
            }
        }
        return null;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /**
     * The non-static fields of a model class and its superclasses below RealmObject.
     */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object value(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a public no-arg constructor: " + object.getClass(), e);
        }
    }
}
