package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.MagazineFeaturedMedia;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;

import booking.ui.BookingAvailabilityDetailKt;
import app.magazine.MagazineArticleActivityKt;
import monthlyparking.MonthlyParkingContentKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Shared composable callback; kind selects which content function runs.
public final class LazyContentInvoker implements Function3 {
    /**
     * Selects the branch in invoke, fixed at construction. Kinds 7 and 19 map to named content
     * functions, and any other value (29 is the one built) falls through to the default branch.
     */
    public final int kind;
    /**
     * Receiver or item passed as the first argument. Its runtime type must match what the chosen
     * kind casts it to, or invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * Two argument shapes are used. Screen bodies take PaddingValues as the first argument, and
     * lazy list items take LazyItemScope. The caller must pass the shape that matches kind,
     * because every cast is unchecked until it runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The composer and the changed-flags Integer are always forwarded unchanged. Only the
        // target type and the first argument's type differ between branches.
        switch (this.kind) {
            // kinds 0-6, 8-18 and 20-28 were Scaffold bodies / list items of screens whose setContent is now
            // inline Kotlin (ReferralCode, Splash, SubMenuHelp, ValidateAccountEmail/DeviceType, Booking*,
            // MVPBookingDashboard, MagazineArticle/Home, ClubeThankYou, ParkingAccess*, ParkingMonthly*); no caller builds them
            case 7:
                // Here the target is a raw ArrayList, not an activity, so the element type is not
                // checked at this point.
                BookingAvailabilityDetailKt.discountsItem((ArrayList) this.target, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
                return Unit.INSTANCE;
            case 19:
                MagazineArticleActivityKt.featuredMediaItem((MagazineFeaturedMedia) this.target, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
                return Unit.INSTANCE;
            default:
                // Every kind without its own case lands here. A new kind added without its own case
                // would be cast to MigrateSummaryResponse and fail at runtime.
                MonthlyParkingContentKt.migrateResumeIssTributeCard((MigrateSummaryResponse) this.target, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
                return Unit.INSTANCE;
        }
    }

    /**
     * The argument order is target first and kind second. This is the reverse of the field
     * declaration order.
     */
    public LazyContentInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
