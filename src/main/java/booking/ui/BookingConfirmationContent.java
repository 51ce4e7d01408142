/*
 * Adapts two composable bodies of the confirmation activity to the two-argument composer callback.
 * Id 0 forwards to the scaffold content and any other id to the theme content, both with the same
 * captured activity and long value.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingConfirmationActivity;

import kotlin.jvm.functions.Function2;

public final class BookingConfirmationContent implements Function2 {

    public final int id;

    public final BookingConfirmationActivity activity;

    /**
     * Passed unchanged to whichever body the id selects.
     */
    public final long value;

    public BookingConfirmationContent(BookingConfirmationActivity bookingConfirmationActivity, long value, int id) {
        this.id = id;
        this.activity = bookingConfirmationActivity;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any id other than 0 falls through to the theme content, so an unknown id never throws
        // here.
        switch (this.id) {
            case 0:
                return BookingConfirmationActivity.scaffoldContent(this.activity, this.value, (Composer) obj, (Integer) obj2);
            default:
                return BookingConfirmationActivity.themeContent(this.activity, this.value, (Composer) obj, (Integer) obj2);
        }
    }
}
