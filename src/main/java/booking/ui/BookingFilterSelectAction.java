/*
 * Click action for one filter tab. It reports the tab's position and its id to $onFilterSelected.
 * A null callback makes the click do nothing, and Unit is returned either way.
 */
package booking.ui;

import br.com.dormerix.zonaazul.model.booking.BookingFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BookingFilterSelectAction implements Function0 {
    public final Function2 $onFilterSelected;
    public final int $index;
    public final BookingFilter $tab;

    public BookingFilterSelectAction(Function2 function2, int i, BookingFilter bookingFilter) {
        $onFilterSelected = function2;
        $index = i;
        $tab = bookingFilter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function2 function2 = $onFilterSelected;
        if (function2 != null) {
            // The index is boxed because Function2 takes objects, and $tab must be non-null or
            // getId throws.
            function2.invoke(Integer.valueOf($index), $tab.getId());
        }
        return Unit.INSTANCE;
    }
}
