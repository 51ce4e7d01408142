/*
 * Two tag activation kinds, each with a value string equal to its constant name, read through
 * getValue.
 */
package app.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TagActivationKind {
    /**
     * Shares its string with TagRequestKind.TAG_REQUEST, so the value alone does not identify the
     * enum.
     */
    TAG_REQUEST("TAG_REQUEST"),
    TAG_ACTIVATION("TAG_ACTIVATION");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    private TagActivationKind(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
