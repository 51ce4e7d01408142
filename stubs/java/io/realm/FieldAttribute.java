// Stand-in for Realm on the desktop host: extra attributes of a schema field.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
