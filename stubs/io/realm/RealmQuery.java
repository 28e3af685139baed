// Stand-in for Realm's RealmQuery written for this project: conditions on fields (found by name
// with reflection) over the objects of one class in the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Builds a list of conditions that run() checks by reflection against a copy of each stored row of
 * the class, then sorts the matches; findFirst uses run() directly, while findAll wraps the query
 * in a live RealmResults that runs it again, and an unknown field name throws as soon as the
 * condition is added.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object row);
    }

    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                return Objects.equals(RealmStore.read(field, row), value);
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                return Objects.equals(RealmStore.read(field, row), value);
            }
        });
        return this;
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object stored = RealmStore.read(field, row);
                if (stored == null || value == null)
                    return false;
                // Lowercases with Locale.ROOT for any character, whereas Realm documents
                // case-insensitive matching as working only for Latin-1 characters.
                if (casing == Case.INSENSITIVE)
                    return stored.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
                return stored.toString().contains(value);
            }
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = RealmStore.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    /** A live list: it runs this query again whenever the store has changed. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    Class<E> modelClass() {
        return clazz;
    }

    List<E> run() {
        List<E> result = new ArrayList<>();
        for (Object row : RealmStore.rows(clazz)) {
            boolean matches = true;
            for (Condition condition : conditions)
                matches = matches && condition.matches(row);
            if (matches)
                result.add(clazz.cast(row));
        }
        if (sortField != null) {
            Comparator<E> order = new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    Comparable x = (Comparable) RealmStore.read(sortField, a);
                    Comparable y = (Comparable) RealmStore.read(sortField, b);
                    if (x == null || y == null)
                        return x == y ? 0 : (x == null ? -1 : 1);
                    return x.compareTo(y);
                }
            };
            Collections.sort(result, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(order) : order);
        }
        return result;
    }
}
