// Stand-in for Realm on the desktop host: the in-memory store behind one configuration name (objects per class).
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Which store holds each stored object (by identity). */
    private static final Map<Object, RealmStore> OWNERS = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Field> PRIMARY_KEYS = new ConcurrentHashMap<>();
    private static final Field NO_KEY;

    static {
        try {
            NO_KEY = RealmStore.class.getDeclaredField("name");
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final String name;
    long schemaVersion;
    final RealmSchema schema = new RealmSchema();
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();

    private RealmStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    /** Forgets every store: the in-memory database lives as long as the app's process. */
    static synchronized void clearAll() {
        STORES.clear();
        OWNERS.clear();
    }

    /** The store for the configuration's name; a store opened at a lower schema version is migrated first. */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.name);
        if (store == null) {
            store = new RealmStore(configuration.name, configuration.schemaVersion);
            STORES.put(configuration.name, store);
        } else if (configuration.schemaVersion < store.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + store.schemaVersion + ".");
        } else if (configuration.schemaVersion > store.schemaVersion) {
            // Unlike Realm, which throws RealmMigrationNeededException here, this stub throws
            // IllegalStateException.
            if (configuration.migration == null)
                throw new IllegalStateException("Migration is required due to the schema version change for " + store.name);
            synchronized (store) {
                configuration.migration.migrate(new DynamicRealm(store), store.schemaVersion, configuration.schemaVersion);
                store.schemaVersion = configuration.schemaVersion;
            }
        }
        return store;
    }

    static RealmStore ownerOf(Object object) {
        return object == null ? null : OWNERS.get(object);
    }

    List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** The stored fields of a model class: not static, transient, synthetic or @Ignore. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> found = new ArrayList<>();
            for (Class<?> k = c; k != null && k != Object.class && k != RealmObject.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class))
                        continue;
                    f.setAccessible(true);
                    found.add(f);
                }
            }
            return found;
        });
    }

    /** The @PrimaryKey field of a model class, or null. */
    static Field primaryKey(Class<?> clazz) {
        Field key = PRIMARY_KEYS.computeIfAbsent(clazz, c -> {
            for (Field f : fields(c))
                if (f.isAnnotationPresent(PrimaryKey.class))
                    return f;
            return NO_KEY;
        });
        return key == NO_KEY ? null : key;
    }

    /** A field of the class or its superclasses by name (for queries), or null. */
    static Field field(Class<?> clazz, String fieldName) {
        for (Field f : fields(clazz))
            if (f.getName().equals(fieldName))
                return f;
        return null;
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                Object unsafe = theUnsafe.get(null);
                return (E) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, clazz);
            } catch (ReflectiveOperationException e2) {
                throw new IllegalStateException("Cannot create " + clazz.getName(), e2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    private static boolean sameKey(Object a, Object b) {
        if (a == null || b == null)
            return a == b;
        if (a instanceof Number && b instanceof Number)
            return ((Number) a).longValue() == ((Number) b).longValue();
        return a.equals(b);
    }

    /**
     * Stores the object and the objects it links to, returning the stored object. An object of this
     * store is returned as it is. With a primary key already stored: update rewrites that object,
     * otherwise the copy fails.
     */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, boolean update, IdentityHashMap<Object, Object> done) {
        if (object == null)
            return null;
        if (ownerOf(object) == this)
            return object;
        Object already = done.get(object);
        if (already != null)
            return (E) already;
        Class<E> clazz = (Class<E>) object.getClass();
        List<Object> table = table(clazz);
        E target = null;
        Field key = primaryKey(clazz);
        if (key != null) {
            Object keyValue = get(key, object);
            for (Object stored : table) {
                if (sameKey(get(key, stored), keyValue)) {
                    // Unlike Realm, which throws RealmPrimaryKeyConstraintException for a
                    // duplicate primary key, this stub throws IllegalArgumentException.
                    if (!update)
                        throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                                + " in " + clazz.getSimpleName());
                    target = (E) stored;
                    break;
                }
            }
        }
        if (target == null) {
            target = newInstance(clazz);
            table.add(target);
            OWNERS.put(target, this);
        }
        done.put(object, target);
        for (Field f : fields(clazz))
            set(f, target, storedValue(get(f, object), update, done));
        return target;
    }

    private Object storedValue(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel)
            return copyIn(value, update, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            list.store = this;
            for (Object element : (RealmList<?>) value)
                list.add(element instanceof RealmModel ? copyIn(element, update, done) : element);
            return list;
        }
        return value;
    }

    /** A detached copy of a stored object and the objects it links to; @Ignore fields keep their defaults. */
    @SuppressWarnings("unchecked")
    <E> E copyOut(E object, IdentityHashMap<Object, Object> done) {
        if (object == null)
            return null;
        Object already = done.get(object);
        if (already != null)
            return (E) already;
        Class<E> clazz = (Class<E>) object.getClass();
        E copy = newInstance(clazz);
        done.put(object, copy);
        for (Field f : fields(clazz)) {
            Object value = get(f, object);
            if (value instanceof RealmModel) {
                value = copyOut(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value)
                    list.add(element instanceof RealmModel ? copyOut(element, done) : element);
                value = list;
            }
            set(f, copy, value);
        }
        return copy;
    }

    /** Removes a stored object; links to it become null and lists drop it. */
    synchronized void delete(Object object) {
        if (OWNERS.get(object) != this)
            return;
        List<Object> table = tables.get(object.getClass());
        if (table != null)
            removeIdentity(table, object);
        OWNERS.remove(object);
        for (List<Object> other : tables.values()) {
            for (Object stored : other) {
                for (Field f : fields(stored.getClass())) {
                    Object value = get(f, stored);
                    if (value == object)
                        set(f, stored, null);
                    else if (value instanceof RealmList)
                        removeIdentity((RealmList<?>) value, object);
                }
            }
        }
    }

    private static void removeIdentity(List<?> list, Object object) {
        for (int i = list.size() - 1; i >= 0; i--)
            if (list.get(i) == object)
                list.remove(i);
    }
}
