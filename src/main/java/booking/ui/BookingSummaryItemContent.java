/*
 * Item-content lambda for a lazy list that renders one booking summary row from a captured item,
 * title and subtitle. Given the LazyItemScope, Composer and Integer, it delegates to
 * invokeDateTimeRow when classId is 0 and to invokeTitleRow for any other value.
 */
package booking.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import kotlin.jvm.functions.Function3;

public final class BookingSummaryItemContent implements Function3 {
    public final int classId;
    public final BookingAvailabilityItem $item;
    public final String $subtitle;
    public final String $title;

    /**
     * The first string is stored as the title and the second as the subtitle, and classId is the
     * last argument.
     */
    public BookingSummaryItemContent(BookingAvailabilityItem bookingAvailabilityItem, String str, String str2, int i) {
        classId = i;
        $item = bookingAvailabilityItem;
        $title = str;
        $subtitle = str2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (classId) {
            case 0:
                return BookingAvailabilityScreenKt.invokeDateTimeRow($item, $title, $subtitle, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return BookingAvailabilityScreenKt.invokeTitleRow($item, $title, $subtitle, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
