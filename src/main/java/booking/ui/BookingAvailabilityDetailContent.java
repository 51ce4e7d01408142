/*
 * Adapts two composable lambdas of the booking availability detail activity to Kotlin's
 * two-argument function type, so one class can fill either slot. The classId fixed at construction
 * picks the target: 0 passes the Composer and the Integer argument to the toolbar lambda, and any
 * other value passes them to the scaffold lambda.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity;

import kotlin.jvm.functions.Function2;

public final class BookingAvailabilityDetailContent implements Function2 {
    public final int classId;
    public final BookingAvailabilityDetailActivity this$0;

    public BookingAvailabilityDetailContent(BookingAvailabilityDetailActivity bookingAvailabilityDetailActivity, int i) {
        classId = i;
        this$0 = bookingAvailabilityDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                return BookingAvailabilityDetailActivity.renderToolbar$lambda$4(this.this$0, (Composer) obj, (Integer) obj2);
            default:
                return BookingAvailabilityDetailActivity.renderScaffold$lambda$6(this.this$0, (Composer) obj, (Integer) obj2);
        }
    }
}
