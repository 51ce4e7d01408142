/*
 * Function3 adapter that unboxes a LazyItemScope, a Composer and an int. It forwards them, with
 * the captured content function, to one item renderer chosen by mode: 0 to 3 select
 * BalanceDashboard.invokeItemContent, invokeHeaderVehicle, headerItem and vehicleHeaderItem in
 * turn. Any other value selects noResultsIssuesItem. The renderer's return value is passed back
 * unchanged.
 */
package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.actions.RegularizeComposables;

import booking.ui.BookingAvailabilityScreenKt;
import booking.ui.BookingCardContent;
import booking.ui.BookingFeatureKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class LazyItemContent implements Function3 {

    public final Function0 content;

    // Selects which lazy list item is rendered.
    public final int mode;

    public LazyItemContent(final int mode, final Function0 content) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3) {
        final LazyItemScope lazyItemScope = (LazyItemScope)obj;
        final Composer composer = (Composer)obj2;
        // The cast unboxes to int and throws if the third argument is null.
        final int intValue = (Integer)obj3;
        switch (mode) {
            case 0:
                return BalanceDashboard.invokeItemContent(content, lazyItemScope, composer, intValue);
            case 1:
                return BookingAvailabilityScreenKt.invokeHeaderVehicle(content, lazyItemScope, composer, intValue);
            case 2:
                return BookingCardContent.headerItem(content, lazyItemScope, composer, intValue);
            case 3:
                return BookingFeatureKt.vehicleHeaderItem(content, lazyItemScope, composer, intValue);
            default:
                return RegularizeComposables.noResultsIssuesItem(content, lazyItemScope, composer, intValue);
        }
    }
}
