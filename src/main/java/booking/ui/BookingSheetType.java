/*
 * Lists the kinds of bottom sheet the booking screens can show. Each constant carries a string
 * value equal to its own name.
 */
package booking.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookingSheetType {
    MENU("MENU"),
    PICKER("PICKER"),
    WARNING("WARNING"),
    OPTIONS("OPTIONS"),
    DELETE("DELETE"),
    DOCUMENT("DOCUMENT"),
    REGISTRATION_PLATE("REGISTRATION_PLATE"),
    GENERIC("GENERIC"),
    COUPON("COUPON"),
    INFORMATION("INFORMATION"),
    SERVICE_FEE_INFO("SERVICE_FEE_INFO"),
    NON_CANCELLABLE("NON_CANCELLABLE");

    /**
     * Backs the Kotlin entries list, which keeps declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    BookingSheetType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
