/*
 * Item-content lambda for a lazy list that renders a whole block from a captured list and click
 * callback. A classId of 0 draws it with availabilityRowItem and any other value with
 * BookingsSection. Each gets the LazyItemScope, Composer and Integer passed in.
 */
package booking.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LazyItemContentAdapter implements Function3 {
    public final int classId;
    public final List $items;
    public final Function1 $onItemClick;

    /**
     * The list comes first and the callback last, with classId between them.
     */
    public LazyItemContentAdapter(List list, int i, Function1 function1) {
        classId = i;
        $items = list;
        $onItemClick = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (classId) {
            case 0:
                return BookingFeatureKt.availabilityRowItem($items, $onItemClick, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return MVPBookingDashboardKt.BookingsSection($items, $onItemClick, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
