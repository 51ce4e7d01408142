/*
 * Binds a fare and an optional one-argument callback into a no-argument action that can be invoked
 * later. The fare is read at invocation, not at construction.
 */
package booking.ui;

import br.com.dormerix.zonaazul.model.booking.BookingFare;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Repassa a tarifa ao callback, quando houver um.
 */
public final class FareCallbackAction implements Function0 {

    public final int id;

    public final Function1 callback;

    public final BookingFare fare;

    public FareCallbackAction(int id, BookingFare bookingFare, Function1 function1) {
        this.id = id;
        this.callback = function1;
        this.fare = bookingFare;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches are identical, so the id has no effect on what happens.
        switch (this.id) {
            case 0:
                Function1 function1 = this.callback;
                // A null callback turns the action into a no-op that returns null instead of Unit.
                // A callback whose result is not Unit would fail the cast.
                return function1 != null ? (Unit) function1.invoke(this.fare) : null;
            default:
                Function1 function12 = this.callback;
                return function12 != null ? (Unit) function12.invoke(this.fare) : null;
        }
    }
}
