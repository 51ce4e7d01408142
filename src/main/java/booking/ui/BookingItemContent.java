/*
 * Adapts one booking availability item into a lazy-list item body taking a scope, a composer and
 * an int, and hands it to one of two date header composables chosen by kind: 0 renders
 * dateTimeHeader and any other kind renders dateHeader.
 */
package booking.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BookingItemContent implements Function3 {
    public final int kind;
    public final BookingAvailabilityItem item;

    public BookingItemContent(BookingAvailabilityItem bookingAvailabilityItem, int i) {
        this.kind = i;
        this.item = bookingAvailabilityItem;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Both branches cast the arguments the same way and return Unit.INSTANCE whatever the
        // composable does.
        switch (this.kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // Unboxing throws NullPointerException if the third argument is null and
                // ClassCastException if it is not an Integer.
                int intValue = (Integer) obj3;
                BookingDateComposables.dateTimeHeader(this.item, lazyItemScope, composer, intValue);
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                BookingDateComposables.dateHeader(this.item, lazyItemScope, composer, intValue);
                return Unit.INSTANCE;
            }
        }
    }
}
