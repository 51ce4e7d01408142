/*
 * Two-value enum for a pointer being pressed or idle.
 */
package app.compose.clickable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PressState { Pressed, Idle;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
