/*
 * Three-argument composable body bound to a fare and a callback, whose kind decides both the
 * expected scope and what is drawn. Kind 0 expects a lazy-item scope and draws the garage map
 * card. Any other kind expects a column scope and draws the availability card content. The first
 * argument is cast without a check, so a caller must pair the kind with the matching scope type.
 */
package booking.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.booking.calendar.BookingUiKt;

import br.com.dormerix.zonaazul.model.booking.BookingFare;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class FareActionContent implements Function3 {
    public final int kind;
    public final Function1 callback;
    public final BookingFare fare;

    public FareActionContent(int i, BookingFare bookingFare, Function1 function1) {
        this.kind = i;
        this.fare = bookingFare;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Passes the fare's garage, or null when the fare is null, and fixed zeros instead
                // of the incoming int, so the caller's int has no effect on this branch.
                BookingUiKt.BookingCardMapNew(this.fare != null ? this.fare.getGarage() : null, this.callback, composer, 0, 0);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Here the incoming int is forwarded and the whole fare, possibly null, is passed
                // on with the callback.
                BookingUiKt.cardAvailabilityContent(columnScope, this.fare, this.callback, composer, intValue);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
