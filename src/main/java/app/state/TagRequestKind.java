/*
 * Two tag request kinds, each with a value string equal to its constant name, read through
 * getValue.
 */
package app.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TagRequestKind {
    TAG_MANUAL("TAG_MANUAL"),
    /**
     * Shares its string with TagActivationKind.TAG_REQUEST and VehicleTagType.TAG_REQUEST.
     */
    TAG_REQUEST("TAG_REQUEST");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    private TagRequestKind(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
