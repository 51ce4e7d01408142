/*
 * Names the drawer destinations; each constant carries a string value spelled the same as its
 * name, which getValue returns.
 */
package app.ui3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DrawerScreen {
    Vehicles("Vehicles"),
    Buy("Buy"),
    History("History"),
    Payment("Payment"),
    Fleet("Fleet"),
    Reseller("Reseller"),
    Help("Help"),
    Referral("Referral"),
    Settings("Settings"),
    Evaluate("Evaluate"),
    Terms("Terms"),
    Labs("Labs");
    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    DrawerScreen(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
