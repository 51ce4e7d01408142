/*
 * Click handler for the canceled-ticket activity, chosen by classId. A value of 0 calls the
 * activity's onBackPressed. Any other value opens the help center with "PREBOOKING" and a null
 * second argument. Each path returns Unit once the activity call returns.
 */
package booking.ui;

import br.com.dormerix.zonaazul.activity.booking.BookingTicketCanceledActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingTicketCanceledBackAction implements Function0 {
    public final int classId;
    public final BookingTicketCanceledActivity this$0;

    public BookingTicketCanceledBackAction(BookingTicketCanceledActivity bookingTicketCanceledActivity, int i) {
        classId = i;
        this$0 = bookingTicketCanceledActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (classId) {
            case 0:
                int i = BookingTicketCanceledActivity.ZERO_VALUE;
                this.this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                int i2 = BookingTicketCanceledActivity.ZERO_VALUE;
                this.this$0.openHelpCenter("PREBOOKING", null);
                return Unit.INSTANCE;
        }
    }
}
