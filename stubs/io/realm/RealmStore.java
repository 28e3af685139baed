// Stand-in for Realm's storage written for this project: the one in-memory store per process,
// shared by every Realm instance. Objects are kept by reference in one table per class; fields are
// read by name with reflection. Nothing is written to disk.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class RealmStore {

    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static final Set<RealmResults<?>> WATCHED = Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());
    private static long version;

    private RealmStore() {
    }

    /** Grows on every change, so a result list knows when to run its query again. */
    static synchronized long version() {
        return version;
    }

    /** A copy of the rows stored for the class, in insertion order. */
    static synchronized List<Object> rows(Class<?> clazz) {
        List<Object> rows = TABLES.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    /**
     * Stores the object, replacing the stored one with the same @PrimaryKey value (or the same
     * object), and then the objects it links to, in fields or RealmLists, as Realm does.
     */
    static synchronized void put(Object object, Set<Class<?>> touched, Set<Object> seen) {
        if (!seen.add(object))
            return;
        Class<?> clazz = object.getClass();
        List<Object> rows = TABLES.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(clazz, rows);
        }
        Field key = primaryKey(clazz);
        int index = -1;
        for (int i = 0; i < rows.size() && index < 0; i++) {
            Object row = rows.get(i);
            if (row == object || (key != null && Objects.equals(read(key, row), read(key, object))))
                index = i;
        }
        if (index >= 0)
            rows.set(index, object);
        else
            rows.add(object);
        touched.add(clazz);
        version++;

        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Ignore.class))
                    continue;
                Object value = read(field, object);
                if (value instanceof RealmModel) {
                    put(value, touched, seen);
                } else if (value instanceof RealmList) {
                    for (Object item : (RealmList<?>) value) {
                        if (item instanceof RealmModel)
                            put(item, touched, seen);
                    }
                }
            }
        }
    }

    /** A new object with the fields of the given one; linked objects and RealmLists are copied the same way. */
    @SuppressWarnings("unchecked")
    static synchronized <E> E copy(E object, Map<Object, Object> copies) {
        Object copy = copies.get(object);
        if (copy != null)
            return (E) copy;
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            copy = constructor.newInstance();
            copies.put(object, copy);
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Ignore.class))
                        continue;
                    Object value = read(field, object);
                    if (value instanceof RealmModel) {
                        value = copy(value, copies);
                    } else if (value instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object item : (RealmList<?>) value)
                            list.add(item instanceof RealmModel ? copy(item, copies) : item);
                        value = list;
                    }
                    field.set(copy, value);
                }
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Set<Object> newSeenSet() {
        return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    }

    /** Removes every stored object and notes the classes that had rows. */
    static synchronized void clear(Set<Class<?>> touched) {
        touched.addAll(TABLES.keySet());
        TABLES.clear();
        version++;
    }

    static synchronized Map<Class<?>, List<Object>> snapshot() {
        Map<Class<?>, List<Object>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : TABLES.entrySet())
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        return copy;
    }

    static synchronized void restore(Map<Class<?>, List<Object>> snapshot) {
        TABLES.clear();
        TABLES.putAll(snapshot);
        version++;
    }

    static synchronized void watch(RealmResults<?> results) {
        WATCHED.add(results);
    }

    static synchronized void unwatch(RealmResults<?> results) {
        WATCHED.remove(results);
    }

    /** Tells the result lists of the changed classes that have listeners. */
    static void notifyChanged(Set<Class<?>> changed) {
        List<RealmResults<?>> targets = new ArrayList<>();
        synchronized (RealmStore.class) {
            for (RealmResults<?> results : WATCHED) {
                if (changed.contains(results.modelClass()))
                    targets.add(results);
            }
        }
        for (RealmResults<?> results : targets)
            results.notifyListeners();
    }

    static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** The field with this name in the class or a superclass; like Realm, an unknown name is an error. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Set<Class<?>> newClassSet() {
        return new HashSet<>();
    }
}
