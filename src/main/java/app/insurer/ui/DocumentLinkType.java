/*
 * Enumerates the two kinds of document link; each one carries a string value equal to its constant
 * name, which getValue returns.
 */
package app.insurer.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DocumentLinkType {
    PDF("PDF"),
    EXTERNAL_LINK("EXTERNAL_LINK");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    DocumentLinkType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
