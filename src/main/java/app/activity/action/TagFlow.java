/*
 * Seven tag flows, each carrying an int code that equals its ordinal, running from DELIVERY at 0
 * to STATEMENT at 6.
 */
package app.activity.action;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TagFlow {
    DELIVERY(0),
    MANUAL(1),
    OPTIONS(2),
    PLANNER(3),
    RECHARGE(4),
    REPLACE(5),
    STATEMENT(6);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    TagFlow(int i) {
        this.value = i;
    }

    /**
     * Returns the stored code. It matches ordinal() only while the declaration order and the codes
     * stay in step, so reordering the constants would make them diverge.
     */
    public final int getValue() {
        return this.value;
    }
}
