// Stand-in for Realm on the desktop host: the classes a store's schema knows, by name.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    /** The class with that name, or null when the schema has none. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty())
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        if (classes.containsKey(className))
            throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema created = new RealmObjectSchema(className);
        classes.put(className, created);
        return created;
    }

    public void remove(String className) {
        if (classes.remove(className) == null)
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
    }
}
