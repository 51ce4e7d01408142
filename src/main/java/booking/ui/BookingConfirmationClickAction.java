/*
 * Zero-argument click handler for the booking confirmation activity, chosen by classId. A value of
 * 0 sends a back press through the activity's OnBackPressedDispatcher. Any other value opens the
 * help center with "PREBOOKING" as both arguments. Both paths return Unit.
 */
package booking.ui;

import br.com.dormerix.zonaazul.activity.booking.BookingConfirmationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingConfirmationClickAction implements Function0 {
    public final int classId;
    public final BookingConfirmationActivity this$0;

    public BookingConfirmationClickAction(BookingConfirmationActivity bookingConfirmationActivity, int i) {
        classId = i;
        this$0 = bookingConfirmationActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (classId) {
            case 0: {
                int i = BookingConfirmationActivity.STABLE_FLAGS;
                this.this$0.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
            default: {
                int i = BookingConfirmationActivity.STABLE_FLAGS;
                this.this$0.openHelpCenter("PREBOOKING", "PREBOOKING");
                return Unit.INSTANCE;
            }
        }
    }
}
