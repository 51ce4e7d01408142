/*
 * Draws checkout content in one of two Compose scopes chosen by id. Id 0 renders it as a lazy-list
 * item, and any other id renders it inside a column. Both paths receive the same captured checkout
 * and text, plus the composer and change flags.
 */
package booking.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.booking.calendar.BookingUiKt;

import br.com.dormerix.zonaazul.model.booking.BookingCheckout;

import kotlin.jvm.functions.Function3;

public final class CheckoutItemRenderer implements Function3 {

    public final int id;

    public final BookingCheckout checkout;

    public final String text;

    public CheckoutItemRenderer(BookingCheckout bookingCheckout, String str, int id) {
        this.id = id;
        this.checkout = bookingCheckout;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The id decides how the first argument is cast. Passing a scope of the wrong type for the
        // id throws ClassCastException.
        switch (this.id) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // Unboxes the change flags, so a null third argument would throw
                // NullPointerException.
                int intValue = (Integer) obj3;
                return BookingCheckoutKt.renderCheckoutContent(this.checkout, this.text, lazyItemScope, composer, intValue);
            default:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                return BookingUiKt.cardCheckoutContent(this.checkout, this.text, columnScope, composer2, intValue2);
        }
    }
}
