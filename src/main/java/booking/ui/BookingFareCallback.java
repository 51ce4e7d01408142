/*
 * Click action that hands a fare to an optional selection callback. Both classId branches behave
 * the same way. When $onFareSelected is set, it is invoked with $fare and its result is returned
 * as Unit. When the callback is null, invoke returns null rather than Unit.
 */
package booking.ui;

import br.com.dormerix.zonaazul.model.booking.BookingFare;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BookingFareCallback implements Function0 {
    public final BookingFare $fare;
    public final Function1 $onFareSelected;
    public final int classId;

    public BookingFareCallback(int i, BookingFare bookingFare, Function1 function1) {
        classId = i;
        $fare = bookingFare;
        $onFareSelected = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (classId) {
            case 0:
                Function1 function1 = $onFareSelected;
                if (function1 != null) {
                    // The cast needs the callback to return Unit or null; any other result throws
                    // ClassCastException.
                    return (Unit) function1.invoke($fare);
                }
                return null;
            default:
                Function1 function12 = $onFareSelected;
                if (function12 != null) {
                    return (Unit) function12.invoke($fare);
                }
                return null;
        }
    }
}
