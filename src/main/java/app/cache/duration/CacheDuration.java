/*
 * Fixed set of four cache lifetimes, ordered from one hour to forever, exposed as Kotlin enum
 * entries.
 */
package app.cache.duration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheDuration {
    ONE_HOUR,
    ONE_DAY,
    ONE_WEEK,
    FOREVER;

    private static final EnumEntries<CacheDuration> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
