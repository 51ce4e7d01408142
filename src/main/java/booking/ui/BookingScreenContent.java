/*
 * Restart lambda that calls one of two booking date composables again with the arguments saved
 * from its first call. A classId of 0 calls BookingDateTimeScreen and any other value calls
 * BookingDateScreen. Each call gets the stored item, the CalendarViewModel and the int, the
 * Composer passed in, and the saved flag words.
 */
package booking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.booking.calendar.CalendarViewModel;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookingScreenContent implements Function2 {
    /**
     * $$changed and $$changed1 are the flag words from the original call, kept so that a restart
     * can pass them again.
     */
    public final int $$changed;
    public final int $$changed1;
    public final BookingAvailabilityItem $item;
    public final int classId;
    public final CalendarViewModel $state;
    public final int $viewState;

    public BookingScreenContent(BookingAvailabilityItem bookingAvailabilityItem, CalendarViewModel calendarViewModel, int i, int i2, int i3, int i4) {
        this.classId = i4;
        $item = bookingAvailabilityItem;
        $state = calendarViewModel;
        $viewState = i;
        $$changed = i2;
        $$changed1 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set on $$changed before updateChangedFlags processes it;
                // $$changed1 is passed through unchanged.
                BookingDateComposables.BookingDateTimeScreen($item, $state, $viewState, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$changed1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BookingDateComposables.BookingDateScreen($item, $state, $viewState, composer2, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $$changed1);
                return Unit.INSTANCE;
        }
    }
}
