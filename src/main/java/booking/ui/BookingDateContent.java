/*
 * Routes a Composer and an Integer to one of two lambdas of the booking date activity: classId 0
 * goes to the toolbar lambda and any other value to the scaffold lambda.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity;

import kotlin.jvm.functions.Function2;

public final class BookingDateContent implements Function2 {
    public final int classId;
    public final BookingDateActivity this$0;

    public BookingDateContent(BookingDateActivity bookingDateActivity, int i) {
        classId = i;
        this$0 = bookingDateActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                return BookingDateActivity.renderToolbar$lambda$3(this.this$0, (Composer) obj, (Integer) obj2);
            default:
                return BookingDateActivity.renderScaffold$lambda$5(this.this$0, (Composer) obj, (Integer) obj2);
        }
    }
}
