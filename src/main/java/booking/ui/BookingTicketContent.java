/*
 * Lets one Function2 type stand in for four composable lambdas of the booking ticket activity. The
 * classId stored at construction selects among them: 0 calls the root lambda, 1 the scaffold, 2
 * the toolbar, and any other value the sheets lambda. Each gets the stored activity with the
 * Composer and Integer passed in.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity;

import kotlin.jvm.functions.Function2;

public final class BookingTicketContent implements Function2 {
    public final int classId;
    public final BookingTicketActivity this$0;

    public BookingTicketContent(BookingTicketActivity bookingTicketActivity, int i) {
        classId = i;
        this$0 = bookingTicketActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                return BookingTicketActivity.renderRoot$lambda$4(this.this$0, (Composer) obj, (Integer) obj2);
            case 1:
                return BookingTicketActivity.renderScaffold$lambda$6(this.this$0, (Composer) obj, (Integer) obj2);
            case 2:
                return BookingTicketActivity.renderToolBar$lambda$9(this.this$0, (Composer) obj, (Integer) obj2);
            default:
                return BookingTicketActivity.renderSheets$lambda$12(this.this$0, (Composer) obj, (Integer) obj2);
        }
    }
}
