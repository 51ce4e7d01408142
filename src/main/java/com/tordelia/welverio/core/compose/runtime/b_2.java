/*
 * Enumerates the player states; the state holder in runtime starts at INITIAL.
 */
package com.tordelia.welverio.core.compose.runtime;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum b_2 {
    PLAYING,
    PAUSED,
    STOPPED,
    COMPLETED,
    INITIAL,
    LOADED,
    ERROR,
    DRAW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
