package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.ReferralCodeActivity;
import br.com.dormerix.zonaazul.activity.SplashActivity;
import br.com.dormerix.zonaazul.activity.SubMenuHelpActivity;
import br.com.dormerix.zonaazul.activity.ValidateAccountEmailActivity;
import br.com.dormerix.zonaazul.activity.ValidateDeviceTypeActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingEditVehicleRegistrationPlateActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingFeatureActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingTicketCanceledActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingUserActivity;
import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity;
import br.com.dormerix.zonaazul.activity.clube.ClubeThankYouActivity;
import br.com.dormerix.zonaazul.activity.magazine.MagazineArticleActivity;
import br.com.dormerix.zonaazul.activity.magazine.MagazineHomeActivity;
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity;
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationActivity;
import br.com.dormerix.zonaazul.model.MagazineArticle;
import br.com.dormerix.zonaazul.model.MagazineFeaturedMedia;
import br.com.dormerix.zonaazul.model.booking.BookingAvailability;
import br.com.dormerix.zonaazul.model.booking.BookingSection;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;

import booking.ui.BookingAvailabilityDetailKt;
import booking.ui.BookingAvailabilityScreenKt;
import booking.ui.BookingFeatureKt;
import app.magazine.MagazineArticleActivityKt;
import monthlyparking.MonthlyParkingContentKt;
import app.parking.access.ParkingAccessDashboardKt;
import app.parking.ParkingAccessCallbacks;
import parkingaccessstate.ParkingStickyHeaderState;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

// Shared composable callback; kind selects which content function runs.
public final class LazyContentInvoker implements Function3 {
    /**
     * Selects the branch in invoke, fixed at construction. Values 0 to 28 map to named content
     * functions, and any other value falls through to the default branch, so an unknown kind never
     * throws here.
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
            case 0:
                return ReferralCodeActivity.bodyContent((ReferralCodeActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return SplashActivity.onCreateContent((SplashActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return SubMenuHelpActivity.listContent((SubMenuHelpActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ValidateAccountEmailActivity.renderBody((ValidateAccountEmailActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return ValidateDeviceTypeActivity.renderBody((ValidateDeviceTypeActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return BookingAvailabilityScreenKt.bookingAvailabilityPreviewContent((BookingAvailability) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return BookingAvailabilityDetailActivity.content((BookingAvailabilityDetailActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                // Here the target is a raw ArrayList, not an activity, so the element type is not
                // checked at this point.
                return BookingAvailabilityDetailKt.discountsItem((ArrayList) this.target, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return BookingDashboardActivity.renderBookingList((BookingDashboardActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return BookingDateActivity.renderContent((BookingDateActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return BookingEditVehicleRegistrationPlateActivity.onCreateBody((BookingEditVehicleRegistrationPlateActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return BookingFeatureActivity.bodyContent((BookingFeatureActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return BookingFeatureKt.sectionTitleItem((BookingSection) this.target, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return BookingTicketActivity.renderBody((BookingTicketActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return BookingTicketCanceledActivity.renderContent((BookingTicketCanceledActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return BookingUserActivity.bodyContent((BookingUserActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return MVPBookingDashboardActivity.screenContent((MVPBookingDashboardActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return MagazineArticleActivity.bodyContent((MagazineArticleActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return MagazineArticleActivityKt.magazineArticlePreviewContent((MagazineArticle) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return MagazineArticleActivityKt.featuredMediaItem((MagazineFeaturedMedia) this.target, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return MagazineHomeActivity.bodyContent((MagazineHomeActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return ClubeThankYouActivity.renderContent((ClubeThankYouActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return ParkingAccessCheckoutActivity.bodyContent((ParkingAccessCheckoutActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return ParkingAccessDashboardActivity.renderContent((ParkingAccessDashboardActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                // The target is a ParkingAccessCallbacks rather than the activity, so this item
                // renders from callbacks alone.
                return ParkingAccessDashboardKt.renderDashboardItem((ParkingAccessCallbacks) this.target, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                // This header takes a ParkingStickyHeaderState as its target, while kind 26 takes
                // the activity itself. Both route to the same activity class.
                return ParkingAccessStatementActivity.renderContentHeader((ParkingStickyHeaderState) this.target, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return ParkingAccessStatementActivity.renderContent((ParkingAccessStatementActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return ParkingMonthlyBillingDayActivity.renderBillingDayContent((ParkingMonthlyBillingDayActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                return ParkingMonthlyCancellationActivity.renderCancellationOptions((ParkingMonthlyCancellationActivity) this.target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            default:
                // Every kind outside 0 to 28 lands here. A new kind added without its own case
                // would be cast to MigrateSummaryResponse and fail at runtime.
                return MonthlyParkingContentKt.migrateResumeIssTributeCard((MigrateSummaryResponse) this.target, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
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
