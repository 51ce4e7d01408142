/*
 * Adapts the feature activity's toolbar and root composables to the composer callback shape. Id 0
 * draws the toolbar and any other id draws the root, both using the captured activity.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingFeatureActivity;

import kotlin.jvm.functions.Function2;

public final class BookingFeatureContent implements Function2 {

    public final int id;

    public final BookingFeatureActivity activity;

    public BookingFeatureContent(BookingFeatureActivity bookingFeatureActivity, int id) {
        this.id = id;
        this.activity = bookingFeatureActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // An unknown id renders the root content instead of failing.
        switch (this.id) {
            case 0:
                return BookingFeatureActivity.toolbarContent(this.activity, (Composer) obj, (Integer) obj2);
            default:
                return BookingFeatureActivity.rootContent(this.activity, (Composer) obj, (Integer) obj2);
        }
    }
}
