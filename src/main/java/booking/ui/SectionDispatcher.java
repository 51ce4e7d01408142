package booking.ui;

import android.content.Context;
import android.text.Spannable;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;

import app.booking.calendar.BookingUiKt;
import app.booking.calendar.CalendarViewModel;
import app.checkprice.CheckPriceActivityKt;
import app.checkprice.TaxesBenefitsScreenKt;
import app.debits.ui.DebitsUiKt;
import app.debits.ui.LicensingUi;
import app.parking.access.ParkingAccessDashboardKt;
import app.ui3.BaseScreens;

import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity;
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity;
import br.com.dormerix.zonaazul.activity.clube.ClubeDashboardActivity;
import br.com.dormerix.zonaazul.activity.clube.ClubeDetailsActivity;
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity;
import br.com.dormerix.zonaazul.activity.magazine.MagazineSearchResultActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentHistoryActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;
import br.com.dormerix.zonaazul.model.Benefits;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingAvailability;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import parking.monthly.ui.MonthlyParkingContent;
import parking.monthly.ui.MonthlyParkingScreens;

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
            case 0:
                return BookingAvailabilityActivity.scaffoldContent((BookingAvailabilityActivity) this.first, (String) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return BookingAvailabilityScreenKt.invokeFilterSection((BookingAvailability) this.first, (Function2) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return BookingCheckoutActivity.scaffoldContent((BookingCheckoutActivity) this.first, (String) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return BookingCheckoutKt.renderOrderStatusItem((BookingOrder) this.first, (Function1) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                // Both captured values are Function0 here, so swapping them swaps the two actions
                // without any error.
                return BookingCardContent.actionsItem((Function0) this.first, (Function0) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return BookingDateComposables.calendarPagerItem((BookingAvailabilityItem) this.first, (CalendarViewModel) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return BookingVehicleComposables.vehicleListItem((Function0) this.first, (MutableState) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return MagazineSearchResultActivity.scaffoldContent((MagazineSearchResultActivity) this.first, (MutableState) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return BookingUiKt.headerLocationContent((BookingFare) this.first, (String) this.second, (FlowRowScope) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return ClubeDashboardActivity.renderContent((State) this.first, (ClubeDashboardActivity) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return ClubeDetailsActivity.renderContent((State) this.first, (ClubeDetailsActivity) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return ParkingAccessDashboardKt.orderItem((Function1) this.first, (ParkingAccessOrder) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return ParkingMonthlyCancellationSuccessActivity.bodyContent((CancellationStatus) this.first, (ParkingMonthlyCancellationSuccessActivity) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return ParkingMonthlyCheckoutActivity.scaffoldContent((ParkingMonthlyCheckoutActivity) this.first, (Context) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return MonthlyParkingContent.orderItem((MonthlyParkingOrder) this.first, (Function1) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return MonthlyParkingContent.migrateSummaryItem((MigrateSummaryResponse) this.first, (String) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return MonthlyParkingContent.migratePlansItem((MigrateSummaryResponse) this.first, (MonthlyParkingPlans) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return MonthlyParkingContent.migrateActionItem((Function0) this.first, (MigrateSummaryResponse) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return ParkingMonthlyEnterAddressActivity.scaffoldBody((ParkingMonthlyEnterAddressActivity) this.first, (State) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return ParkingMonthlyPaymentHistoryActivity.bodyContent((ParkingMonthlyPaymentHistoryActivity) this.first, (String) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                // first and second are both ParkingGaragePlans, so their order matters and is not
                // checked.
                return MonthlyParkingScreens.planReminderPreviewInset((ParkingGaragePlans) this.first, (ParkingGaragePlans) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return CheckPriceActivityKt.renderImageItem((Map) this.first, (String) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return VehicleLicensingActivity.scaffoldContent((VehicleLicensingActivity) this.first, (List) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return TaxesBenefitsScreenKt.benefitsHeaderItem((Benefits) this.first, (MutableState) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                // Unlike most cases, second goes before first: the String is stored in second and
                // the checkout in first. The dedicated constructor below fills them in that order.
                return DebitsUiKt.vehicleDetailsItem((String) this.second, (VehicleTaxesCheckout) this.first, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                return LicensingUi.paymentPendingItem((Function1) this.first, (TaxDebitOrder) this.second, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                // This case is not a composable. Its arguments are a SpanStyle and two Integers
                // instead of a scope, a Composer and a mask.
                return SpannableExtensions_androidKt.a((Spannable) this.first, (Function4) this.second, (SpanStyle) obj, (Integer) obj2, (Integer) obj3);
            case 27:
                return BaseScreens.columnContent((Function2) this.first, (PaddingValues) this.second, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                return TagDashboardActivity.scaffoldContent((State) this.first, (TagDashboardActivity) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            // Catches id 29 and any other unlisted id, which must carry a ScrollState and a
            // TagDisputeWithUploadActivity.
            default:
                return TagDisputeWithUploadActivity.scaffoldContent((ScrollState) this.first, (TagDisputeWithUploadActivity) this.second, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
        }
    }

    /**
     * Fixes id to 24 and stores the values the way case 24 reads them.
     */
    public SectionDispatcher(String str, VehicleTaxesCheckout vehicleTaxesCheckout) {
        this.id = 24;
        this.second = str;
        this.first = vehicleTaxesCheckout;
    }
}
