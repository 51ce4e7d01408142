/*
 * Lazy-list item body that shows the header location for one fare when built with kind 0; any
 * other kind fails when invoked rather than at construction.
 */
package booking.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.booking.calendar.BookingUiKt;

import br.com.dormerix.zonaazul.model.booking.BookingFare;

import kotlin.jvm.functions.Function3;

public final class FareContent implements Function3 {
    public final int kind;
    public final BookingFare fare;

    public FareContent(BookingFare bookingFare, int i) {
        this.kind = i;
        this.fare = bookingFare;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Scope and the incoming int are ignored; zeros are passed in their place.
                BookingUiKt.BookingHeaderLocation(this.fare, composer, 0, 0);
                return kotlin.Unit.INSTANCE;
            }
            // other kinds showed the fare's animated body inside an AnimatedVisibility block; no caller builds them
            default:
                // For example, kind 3 throws with the message "FareContent kind 3".
                throw new IllegalStateException("FareContent kind " + this.kind);
        }
    }
}
