/*
 * Wraps two composable lambdas of the booking dashboard activity in one Function2 that takes a
 * Composer and an Integer. A classId of 0 forwards to the toolbar lambda and any other value to
 * the scaffold lambda, each with the stored activity.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity;

import kotlin.jvm.functions.Function2;

public final class BookingDashboardContent implements Function2 {
    public final int classId;
    public final BookingDashboardActivity this$0;

    public BookingDashboardContent(BookingDashboardActivity bookingDashboardActivity, int i) {
        classId = i;
        this$0 = bookingDashboardActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                return BookingDashboardActivity.renderToolbar$lambda$6(this.this$0, (Composer) obj, (Integer) obj2);
            default:
                return BookingDashboardActivity.renderScaffold$lambda$4(this.this$0, (Composer) obj, (Integer) obj2);
        }
    }
}
