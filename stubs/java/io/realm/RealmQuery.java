// Stand-in for Realm on the desktop host: filters and sorts the stored objects of one class (fields by name, "a.b" follows links).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return matchAny(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return matchAny(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return matchAny(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return matchAny(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return matchAny(fieldName, v -> v != null);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        if (value == null)
            throw new IllegalArgumentException("Non-null Date required in greaterThan()");
        return matchAny(fieldName, v -> v instanceof Date && ((Date) v).after(value));
    }

    /** Orders the results by the field, ascending, objects without a value first. */
    public RealmQuery<E> sort(String fieldName) {
        values(null, fieldName);
        this.sortField = fieldName;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        synchronized (realm.store) {
            for (Object stored : realm.store.table(clazz)) {
                boolean matches = true;
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(stored)) {
                        matches = false;
                        break;
                    }
                }
                if (matches)
                    found.add((E) stored);
            }
        }
        // Matches are gathered once here, and the results get no query to rerun, so unlike Realm's
        // auto-updating results they never gain objects stored later.
        if (sortField != null) {
            String field = sortField;
            Comparator<Object> byValue = (a, b) -> compare(first(values(a, field)), first(values(b, field)));
            Collections.sort(found, byValue::compare);
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Only the field names are checked; a value of another kind, such as a String against an int
     * field, simply never matches, whereas Realm throws IllegalArgumentException when the query's
     * type does not fit the field.
     */
    private RealmQuery<E> matchAny(String fieldName, Predicate<Object> test) {
        values(null, fieldName);
        conditions.add(stored -> {
            for (Object v : values(stored, fieldName))
                if (test.test(v))
                    return true;
            return false;
        });
        return this;
    }

    /**
     * The values at the path for one stored object: each name is a field; a link is followed and a
     * list of links gives a value per element. With a null object, only checks that the path names
     * fields of this class.
     */
    private List<Object> values(Object stored, String path) {
        if (path == null || path.isEmpty())
            throw new IllegalArgumentException("Non-empty 'fieldName' required.");
        String[] names = path.split("\\.");
        if (stored == null) {
            Class<?> type = clazz;
            for (int i = 0; i < names.length; i++) {
                Field f = RealmStore.field(type, names[i]);
                if (f == null)
                    throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' not found in class '"
                            + type.getSimpleName() + "'.");
                type = f.getType();
                // Names after a list field go unchecked, so a path such as "items.x" with no field
                // x passes here and then matches nothing, where Realm rejects the unknown field.
                if (i < names.length - 1 && Collection.class.isAssignableFrom(type))
                    return Collections.emptyList();
            }
            return Collections.emptyList();
        }
        List<Object> current = Collections.singletonList(stored);
        for (int i = 0; i < names.length; i++) {
            boolean last = i == names.length - 1;
            List<Object> next = new ArrayList<>();
            for (Object object : current) {
                if (object == null)
                    continue;
                Field f = RealmStore.field(object.getClass(), names[i]);
                if (f == null)
                    continue;
                Object value = RealmStore.get(f, object);
                if (!last && value instanceof Collection)
                    next.addAll((Collection<?>) value);
                else if (!last && value == null)
                    continue;
                else
                    next.add(value);
            }
            current = next;
        }
        return current;
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    private static boolean same(Object stored, Object value) {
        if (stored == null || value == null)
            return stored == value;
        if (stored instanceof Number && value instanceof Number) {
            if (stored instanceof Double || stored instanceof Float || value instanceof Double || value instanceof Float)
                return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored.equals(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable)
            return ((Comparable) a).compareTo(b);
        return 0;
    }
}
