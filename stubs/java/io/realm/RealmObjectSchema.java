// Stand-in for Realm on the desktop host: one schema class, its fields and its rows, changed by migrations.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {

    /** Changes one row during transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** What a field holds: a value type, a link to a class, or a list of either. */
    static final class FieldInfo {
        final Class<?> type;
        final String linkedClass;
        final boolean list;
        final List<FieldAttribute> attributes;

        FieldInfo(Class<?> type, String linkedClass, boolean list, FieldAttribute... attributes) {
            this.type = type;
            this.linkedClass = linkedClass;
            this.list = list;
            this.attributes = Arrays.asList(attributes);
        }
    }

    private final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    private final List<DynamicRealmObject> rows = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    private RealmObjectSchema add(String fieldName, FieldInfo info) {
        if (fieldName == null || fieldName.isEmpty())
            throw new IllegalArgumentException("Field name can not be null or empty");
        if (fields.containsKey(fieldName))
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        fields.put(fieldName, info);
        // Existing rows get null for each new non-list field, even a primitive such as int, where
        // Realm fills a non-nullable field with a default such as 0; so a later getInt on such a
        // row throws here.
        for (DynamicRealmObject row : rows)
            row.values.put(fieldName, info.list ? new RealmList<>() : null);
        return this;
    }

    private void checkHas(String fieldName) {
        if (!fields.containsKey(fieldName))
            throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + fieldName);
    }

    /**
     * Any field type is accepted here, whereas Realm throws IllegalArgumentException for a type it
     * cannot store.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return add(fieldName, new FieldInfo(fieldType, null, false, attributes));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new FieldInfo(null, objectSchema == null ? null : objectSchema.className, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new FieldInfo(null, objectSchema == null ? null : objectSchema.className, true));
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return add(fieldName, new FieldInfo(primitiveType, null, true));
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkHas(fieldName);
        fields.remove(fieldName);
        for (DynamicRealmObject row : rows)
            row.values.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkHas(currentFieldName);
        if (fields.containsKey(newFieldName))
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        Map<String, FieldInfo> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, FieldInfo> e : fields.entrySet())
            renamed.put(e.getKey().equals(currentFieldName) ? newFieldName : e.getKey(), e.getValue());
        fields.clear();
        fields.putAll(renamed);
        for (DynamicRealmObject row : rows)
            row.values.put(newFieldName, row.values.remove(currentFieldName));
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    /** Runs the function over every row of this class. */
    public RealmObjectSchema transform(Function function) {
        if (function != null)
            for (DynamicRealmObject row : new ArrayList<>(rows))
                function.apply(row);
        return this;
    }
}
