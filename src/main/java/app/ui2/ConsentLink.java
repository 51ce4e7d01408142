/*
 * Lists two consent link kinds, TERMS_LINK and SHARE, each carrying a string equal to its own
 * constant name and returned by getValue.
 */
package app.ui2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsentLink {
    TERMS_LINK("TERMS_LINK"),
    SHARE("SHARE");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    ConsentLink(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
