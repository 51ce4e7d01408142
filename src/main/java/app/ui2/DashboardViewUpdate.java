/*
 * Serves as a two-argument Compose callback that re-runs one of many preview composables, picked
 * by the id given at construction. Each call casts the first argument to the Composer and unboxes
 * the second without using it. It passes the stored change mask, with its lowest bit set through
 * updateChangedFlags, to the chosen composable. Ids 0 to 28 each name one target, and every other
 * id falls to the calendar pager preview.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.booking.calendar.BookingCardAvailabilityKt;
import app.booking.calendar.BookingTicketUI;
import app.booking.calendar.CustomCalendarViewKt;
import app.magazine.MagazineArticleActivityKt;
import app.magazine.MagazineHomeKt;
import app.magazine.MagazineSearchResultActivityKt;
import booking.ui.BookingAvailabilityDetailKt;
import booking.ui.BookingAvailabilityScreenKt;
import booking.ui.BookingCardContent;
import booking.ui.BookingCheckoutKt;
import booking.ui.BookingDateComposables;
import booking.ui.BookingFeatureKt;
import booking.ui.BookingTicketCanceledKt;
import booking.ui.BookingUserScreens;
import booking.ui.BookingVehicleComposables;
import booking.ui.MVPBookingDashboardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DashboardViewUpdate implements Function2 {
    /**
     * The change mask from the first composition. It is reused unchanged on every call, so a later
     * recomposition starts from the same flags rather than from the value the runtime passes in.
     */
    public final int $changed;
    /**
     * Chooses the composable that invoke runs. Only 0 to 28 are matched; any other value,
     * including a negative one, runs the default branch.
     */
    public final int classId;

    /**
     * The mask comes first and the id second, so swapping them would select the wrong composable.
     */
    public DashboardViewUpdate(int i, int i2) {
        this.$changed = i;
        this.classId = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the runtime passes something that is not a
        // Composer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every branch repeats the same call shape and differs only in its target, so adding a
        // screen means adding a case before default.
        switch (this.classId) {
            case 0:
                // OR-ing 1 sets bit 0 of the mask before updateChangedFlags adjusts it. For
                // example, a stored mask of 0 becomes 1 and a mask of 6 becomes 7, while bits that
                // are already set stay set.
                BalanceDashboard.Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                BalanceListScreenKt.PreviewList(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                ChangeEmailSuccessContent.ChangeEmailSuccessPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 3:
                ElectricRechargingPointsDetailScreen.ElectricRechargingPointsDetailPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 4:
                EstaparPayVehicleScreens.PayVehicleStatementProgressBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 5:
                EstaparPayVehicleScreens.EstaparPayVehicleStatementAwaitingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 6:
                VehicleFormField.ReferralCodePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 7:
                ValidateAccountEmailKt.ValidateAccountEmailPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 8:
                DeviceValidationComponents.ValidateDeviceTypePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 9:
                BookingAvailabilityScreenKt.BookingAvailabilityPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 10:
                BookingAvailabilityDetailKt.BookingAvailabilityDetailPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 11:
                BookingCheckoutKt.BookingCheckoutPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 12:
                BookingCardContent.BookingDashboardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 13:
                BookingDateComposables.BookingDatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 14:
                BookingVehicleComposables.EditVehicleRegistrationPlatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 15:
                BookingFeatureKt.BookingFeaturePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 16:
                BookingTicketCanceledKt.BookingTicketCanceledPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 17:
                BookingUserScreens.BookingUserPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 18:
                MVPBookingDashboardKt.MVPBookingDashboardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 19:
                MagazineArticleActivityKt.MagazineArticlePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 20:
                MagazineHomeKt.MagazineHomePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 21:
                MagazineSearchResultActivityKt.MagazineSearchResultPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 22:
                // Ids 22 to 25 all call into the same holder class and differ only in which
                // preview they run.
                BookingCardAvailabilityKt.BookingCardCheckoutPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 23:
                BookingCardAvailabilityKt.BookingCardAvailabilityPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 24:
                BookingCardAvailabilityKt.BookingItemsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 25:
                BookingCardAvailabilityKt.BookingFeatureSummaryItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 26:
                BookingTicketUI.BookingTicketPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 27:
                BookingTicketUI.BookingCancellationPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 28:
                // Id 28 runs WeekdaysHeader directly instead of a preview wrapper.
                CustomCalendarViewKt.WeekdaysHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            // Reached for id 29 and for any unmatched id.
            default:
                CustomCalendarViewKt.CalendarPagerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
