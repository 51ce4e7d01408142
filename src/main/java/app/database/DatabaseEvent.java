/*
 * Lists five database lifecycle stages as constants, in order from configure to open.
 */
package app.database;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DatabaseEvent {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    DatabaseEvent() {
    }
}
