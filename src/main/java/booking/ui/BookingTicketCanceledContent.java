/*
 * Forwards a Composer and an Integer to one of two lambdas of the canceled-ticket activity. A
 * classId of 0 renders the toolbar, and any other value renders the scaffold. The stored activity
 * instance is passed to both.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingTicketCanceledActivity;

import kotlin.jvm.functions.Function2;

public final class BookingTicketCanceledContent implements Function2 {
    public final int classId;
    public final BookingTicketCanceledActivity this$0;

    public BookingTicketCanceledContent(BookingTicketCanceledActivity bookingTicketCanceledActivity, int i) {
        classId = i;
        this$0 = bookingTicketCanceledActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                return BookingTicketCanceledActivity.renderToolbar$lambda$3(this.this$0, (Composer) obj, (Integer) obj2);
            default:
                return BookingTicketCanceledActivity.renderScaffold$lambda$5(this.this$0, (Composer) obj, (Integer) obj2);
        }
    }
}
