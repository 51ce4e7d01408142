/*
 * Two dispute kinds, each holding a string equal to its own constant name.
 */
package app.activity.action;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TagDisputeType {
    PROMO("PROMO"),
    ADDRESS("ADDRESS");

    /**
     * Built once from values() to back Kotlin's entries list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    TagDisputeType(String str) {
        this.value = str;
    }
}
