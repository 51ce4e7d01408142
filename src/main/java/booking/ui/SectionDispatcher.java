package booking.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.booking.calendar.CalendarViewModel;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * One class serves many screens. id picks the target, and first and second carry that target's two
 * captured values, whose types depend on id.
 */
public final class SectionDispatcher implements Function3 {

    public final int id;

    public final Object first;

    public final Object second;

    /**
     * first and second are untyped. Their runtime types must match what the case for id casts them
     * to, or invoke throws ClassCastException.
     */
    public SectionDispatcher(int id, Object obj, Object obj2) {
        this.id = id;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // In most cases the three arguments are a scope or padding, a Composer, and an Integer
        // change mask. The scope type varies by case: PaddingValues, LazyItemScope, FlowRowScope
        // or ColumnScope.
        switch (this.id) {
            // id 0 was BookingAvailabilityActivity's scaffold body, 1 the availability list's filter
            // section, 2 BookingCheckoutActivity's scaffold body, 3 the checkout order-status row, 4 the
            // booking card's two action buttons; those screens now draw them in their own Kotlin lambdas
            case 5:
                BookingDateComposables.calendarPagerItem((BookingAvailabilityItem) this.first, (CalendarViewModel) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
                return kotlin.Unit.INSTANCE;
            case 6:
                BookingVehicleComposables.vehicleListItem((Function0) this.first, (MutableState) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
                return kotlin.Unit.INSTANCE;
            // ids 7-29 were the scaffold bodies and list rows of MagazineSearchResult, the fare header
            // location chips, ClubeDashboard/ClubeDetails, the parking-access order row, the monthly-parking
            // screens (cancellation success, checkout, order/migrate rows, enter address, payment history,
            // plan reminder preview), check-price images, VehicleLicensing, tax benefits header, vehicle
            // details and pending-payment rows, the base screen column, TagDashboard and TagDisputeWithUpload
            // (26 was compose ui's span-style applier, a library internal); no caller builds them any more
            default:
                throw new IllegalStateException("SectionDispatcher id " + this.id);
        }
    }

    // the id-24 constructor (String, VehicleTaxesCheckout) went with id 24
}
