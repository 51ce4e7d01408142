/*
 * Three vehicle tag types, each with a value string equal to its constant name, read through
 * getValue.
 */
package app.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VehicleTagType {
    REGULAR("REGULAR"),
    TOLL("TOLL"),
    /**
     * Its string matches the TAG_REQUEST constants of TagActivationKind and TagRequestKind.
     */
    TAG_REQUEST("TAG_REQUEST");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    private VehicleTagType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
