/*
 * Stores the arguments of one of two composable calls and replays them when given a Composer and
 * an Integer. The constructor used fixes classId. The first constructor takes a modifier, an
 * availability item, a calendar view model, a flag and three MutableState values; it sets 0 and
 * calls dateTimeDialogContent. The second takes a pager state, loaded credentials, callbacks and a
 * flag; it sets 1 and calls dashboardPageContent. The fields are typed loosely so both shapes can
 * share them, and each branch casts them back.
 */
package booking.ui;

import android.os.Parcelable;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.booking.calendar.CalendarViewModel;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import parking.monthly.ui.MonthlyParkingScreens2;

public final class BookingPagerContent implements Function2 {
    public final boolean $localVisible;
    public final int classId;
    /**
     * $visible holds the Modifier under classId 0 and the PagerState under 1.
     */
    public final Object $visible;
    public final Object $calendarViewModel;
    /**
     * This holds the availability item under 0 and the CredentialsLoaded under 1, which must
     * therefore be Parcelable too.
     */
    public final Parcelable $selectedItem;
    public final Object $dateAndTimeDialogVisible;
    /**
     * $isOnTime holds a MutableState under 0 and the Function2 under 1. $calendarViewModel,
     * $dateAndTimeDialogVisible and $axes also change type with classId in the same way.
     */
    public final Object $isOnTime;
    public final Object $axes;

    public BookingPagerContent(Modifier modifier, BookingAvailabilityItem bookingAvailabilityItem, CalendarViewModel calendarViewModel, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.classId = 0;
        $visible = modifier;
        $selectedItem = bookingAvailabilityItem;
        $calendarViewModel = calendarViewModel;
        $localVisible = z;
        $dateAndTimeDialogVisible = mutableState;
        $isOnTime = mutableState2;
        $axes = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                return BookingDateComposables.dateTimeDialogContent((Modifier) $visible, (BookingAvailabilityItem) $selectedItem, (CalendarViewModel) $calendarViewModel, $localVisible, (MutableState) $dateAndTimeDialogVisible, (MutableState) $isOnTime, (MutableState) $axes, (Composer) obj, (Integer) obj2);
            default:
                // These casts hold only for objects built by the second constructor. Here
                // $localVisible is passed before $axes, which does not match the field order.
                return MonthlyParkingScreens2.dashboardPageContent((PagerState) $visible, (CredentialsLoaded) $selectedItem, (Function1) $calendarViewModel, (Function1) $dateAndTimeDialogVisible, (Function2) $isOnTime, $localVisible, (Function0) $axes, (Composer) obj, (Integer) obj2);
        }
    }

    public BookingPagerContent(PagerState pagerState, CredentialsLoaded credentialsLoaded, Function1 function1, Function1 function12, Function2 function2, boolean z, Function0 function0) {
        this.classId = 1;
        $visible = pagerState;
        $selectedItem = credentialsLoaded;
        $calendarViewModel = function1;
        $dateAndTimeDialogVisible = function12;
        $isOnTime = function2;
        $localVisible = z;
        $axes = function0;
    }
}
