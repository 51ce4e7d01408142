/*
 * Click handler bound to a booking date activity. A classId of 0 calls the activity's
 * onBackPressed. Any other value opens the help center with "PREBOOKING" and a null second
 * argument. Both return Unit.
 */
package booking.ui;

import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingDateBackAction implements Function0 {
    public final int classId;
    public final BookingDateActivity this$0;

    public BookingDateBackAction(BookingDateActivity bookingDateActivity, int i) {
        classId = i;
        this$0 = bookingDateActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (classId) {
            case 0:
                int i = BookingDateActivity.STABLE_FLAGS;
                this.this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                int i2 = BookingDateActivity.STABLE_FLAGS;
                this.this$0.openHelpCenter("PREBOOKING", null);
                return Unit.INSTANCE;
        }
    }
}
