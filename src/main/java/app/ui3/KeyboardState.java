package app.ui3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Two states, Opened and Closed, with an entries list built from values().
 */
public enum KeyboardState {
   Opened,
   Closed;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
