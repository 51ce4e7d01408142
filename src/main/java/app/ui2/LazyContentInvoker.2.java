package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import booking.ui.BookingAvailabilityDetailKt;
import booking.ui.BookingAvailabilityScreenKt;
import booking.ui.BookingFeatureKt;
import app.magazine.MagazineArticleActivityKt;
import app.parking.access.ParkingAccessDashboardKt;
import parking.monthly.ui.MonthlyParkingContent;
import parkingstate.ParkingAccessCallbacks;
import parkingstate.ParkingStickyHeaderState;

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

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

/**
 * Dispatches a Compose content lambda by index, and the index fixes both the target's type and the
 * meaning of p1. Most cases take PaddingValues for a screen body. Cases 7, 12, 19, 24, 25 and the
 * default take a LazyItemScope for a list item.
 */
public final class LazyContentInvoker implements Function3 {
    public final int index;
    public final Object target;

    public LazyContentInvoker(Object obj, int i) {
        index = i;
        target = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Index and target must have been paired at construction; a mismatch fails with a
        // ClassCastException only when the content is first invoked.
        switch (index) {
            case 0: {
                // p3 carries the Compose changed flags as a boxed Integer and is passed through
                // unchanged.
                return ReferralCodeActivity.bodyContent((ReferralCodeActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 1: {
                return SplashActivity.onCreateContent((SplashActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 2: {
                return SubMenuHelpActivity.listContent((SubMenuHelpActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 3: {
                return ValidateAccountEmailActivity.bodyContent((ValidateAccountEmailActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 4: {
                return ValidateDeviceTypeActivity.bodyContent((ValidateDeviceTypeActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 5: {
                // Unlike the activity cases, this target is a model object, the kind used to drive
                // a preview.
                return BookingAvailabilityScreenKt.invokePreviewContent((BookingAvailability) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 6: {
                return BookingAvailabilityDetailActivity.contentLambda((BookingAvailabilityDetailActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 7: {
                // The raw ArrayList target holds the discount entries for this list item.
                return BookingAvailabilityDetailKt.discountsItem((ArrayList) target, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            }
            case 8: {
                return BookingDashboardActivity.renderBookingList((BookingDashboardActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 9: {
                return BookingDateActivity.bodyContent((BookingDateActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 10: {
                return BookingEditVehicleRegistrationPlateActivity.onCreateBody((BookingEditVehicleRegistrationPlateActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 11: {
                return BookingFeatureActivity.bodyContent((BookingFeatureActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 12: {
                return BookingFeatureKt.sectionTitleItem((BookingSection) target, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            }
            case 13: {
                return BookingTicketActivity.renderBody((BookingTicketActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 14: {
                return BookingTicketCanceledActivity.renderContent((BookingTicketCanceledActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 15: {
                return BookingUserActivity.bodyLambda((BookingUserActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 16: {
                return MVPBookingDashboardActivity.screenContent((MVPBookingDashboardActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 17: {
                return MagazineArticleActivity.bodyContent((MagazineArticleActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 18: {
                return MagazineArticleActivityKt.renderPreviewContent((MagazineArticle) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 19: {
                return MagazineArticleActivityKt.renderFeaturedMedia((MagazineFeaturedMedia) target, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            }
            case 20: {
                return MagazineHomeActivity.bodyContent((MagazineHomeActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 21: {
                return ClubeThankYouActivity.renderContent((ClubeThankYouActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 22: {
                return ParkingAccessCheckoutActivity.bodyContent((ParkingAccessCheckoutActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 23: {
                return ParkingAccessDashboardActivity.bodyContent((ParkingAccessDashboardActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 24: {
                return ParkingAccessDashboardKt.userBalanceItem((ParkingAccessCallbacks) target, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            }
            case 25: {
                return ParkingAccessStatementActivity.loadingItem((ParkingStickyHeaderState) target, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            }
            case 26: {
                return ParkingAccessStatementActivity.renderContent((ParkingAccessStatementActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 27: {
                return ParkingMonthlyBillingDayActivity.renderBillingDayContent((ParkingMonthlyBillingDayActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            case 28: {
                return ParkingMonthlyCancellationActivity.renderCancellationOptions((ParkingMonthlyCancellationActivity) target, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            }
            // Every index above 28 falls through to the monthly migrate summary item, so an
            // unexpected index still casts the target as MigrateSummaryResponse.
            default: {
                return MonthlyParkingContent.migrateSummaryItem((MigrateSummaryResponse) target, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            }
        }
    }
}
