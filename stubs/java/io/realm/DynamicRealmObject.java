// Stand-in for Realm on the desktop host: one row of a schema class, its values kept by field name.
package io.realm;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Realm, setters never check the field's type, so a mismatched value fails only later, when
 * a getter casts it.
 */
public class DynamicRealmObject {

    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject() {
    }

    private Object value(String fieldName) {
        if (!values.containsKey(fieldName))
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        return values.get(fieldName);
    }

    private void put(String fieldName, Object value) {
        if (!values.containsKey(fieldName))
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        values.put(fieldName, value);
    }

    public int getInt(String fieldName) {
        Object value = value(fieldName);
        if (value == null)
            throw new IllegalStateException("Field '" + fieldName + "' is null");
        return ((Number) value).intValue();
    }

    public Date getDate(String fieldName) {
        return (Date) value(fieldName);
    }

    public void setFloat(String fieldName, float value) {
        put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        put(fieldName, value);
    }
}
