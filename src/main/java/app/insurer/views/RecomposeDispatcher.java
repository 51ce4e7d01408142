/*
 * Holds the arguments of one composable call so that call can be run again later with a fresh
 * Composer. An instance stores a selector index, two positional arguments, the caller's changed
 * mask and its defaults mask, all final and set once. invoke switches on the index and casts the
 * two stored arguments to the types the chosen target expects. It then calls the target with the
 * Composer, the changed mask with its low bit set and passed through updateChangedFlags, and the
 * defaults mask unchanged. Every branch returns Unit, so each rerun repeats the same call with the
 * same arguments.
 */
package app.insurer.views;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.state.CheckoutViewModel;
import app.state.TagCheckoutViewModel;
import app.ui2.ValetRequestComposables;

import booking.BookingListItems;
import booking.BookingTicketScreens;

import app.magazine.MagazineArticleActivityKt;
import app.magazine.MagazineHomeKt;
import app.booking.calendar.BookingCardAvailabilityKt;
import app.booking.calendar.BookingUiKt;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;
import br.com.dormerix.zonaazul.model.BookingItem;
import br.com.dormerix.zonaazul.model.MagazineContent;
import br.com.dormerix.zonaazul.model.MagazineFeed;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.PaymentOption;
import br.com.dormerix.zonaazul.model.RechargeOption;
import br.com.dormerix.zonaazul.model.Snippet;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.booking.BookingFilter;
import br.com.dormerix.zonaazul.model.booking.BookingGarage;
import br.com.dormerix.zonaazul.model.form.DriverLicense;
import br.com.dormerix.zonaazul.model.form.InsurerProcessing;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason;
import br.com.dormerix.zonaazul.model.parking.monthly.Credential;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans;
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentInvoice;
import br.com.dormerix.zonaazul.model.parking.monthly.Tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import parking.monthly.ui.CancellationScreens;
import monthly.CredentialScreens;
import monthly.PlanScreens;
import parking.monthly.ui.PaymentHistoryScreens;

import app.ui.list.ParkingMonthlyComponentsKt;

import app.debits.ui.DebitsUiKt;
import app.debits.ui.IpvaComponentsKt;

import app.ui3.DriverLicenseComposables;
import app.ui3.ItemsUIKt;

import app.tag.ui.ItemSections;
import app.tag.ui.TagPortabilityUiKt;
import app.tag.ui.TagScreens;

import loading.animation.LoadingAnimationsKt;

import balance.BalanceComponents;

/**
 * Recomposition callback shared by several composables; {@code index} selects which one is restarted.
 */
public final class RecomposeDispatcher implements Function2 {
    /**
     * Chooses the branch in invoke: 0 through 27 each map to one target, and every other value,
     * negatives included, falls to the last branch.
     */
    public final int index;
    /**
     * Passed as the first argument to the target, or for indices 12 and 13 used as the receiver
     * whose method is called; a non-null value whose type differs from the branch's cast makes
     * invoke throw ClassCastException.
     */
    public final Object first;
    /**
     * Second argument; depending on the index it is a model object, a Function0, Function1 or
     * Function2 callback, a String or a MutableState, cast accordingly in invoke.
     */
    public final Object second;
    /**
     * Changed mask captured from the original call; it is reused on every rerun instead of the int
     * that invoke itself receives.
     */
    public final int changed;
    /**
     * Defaults mask forwarded as is, so parameters that took their default values in the original
     * call take them again on each rerun.
     */
    public final int defaults;

    /**
     * index is the last constructor parameter even though it is the first field. Nothing is
     * checked here, so a mismatch between index and argument types only surfaces when invoke runs.
     */
    public RecomposeDispatcher(Object first, Object second, int changed, int defaults, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Takes the Composer for the rerun and a boxed int; the int is unboxed, which requires it to
     * be an Integer, but its value is not used further.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Case numbers are the link to whoever builds the instance: renumbering a case sends
        // instances built with the old number to a different composable or to the default branch.
        switch (this.index) {
            case 0:
                // changed | 1 sets bit 0, which Compose reads as a forced recompose. For example,
                // a stored mask of 6 becomes 7 before updateChangedFlags processes it. The same
                // pattern repeats in every branch.
                InsurerQuoteScreens.InsurerQuoteProcessingDetailed((InsurerProcessing) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                ValetRequestComposables.EstaparPayVehicleValetCard((Modifier) this.first, (ParkingCheckout) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                BookingTicketScreens.BookingTicketCanceledScreen((BookedTicket) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                BookingListItems.ItemFeatureBooking((Modifier) this.first, (BookingItem) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                MagazineArticleActivityKt.MagazineArticleContentSpec((Modifier) this.first, (Snippet) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 5:
                MagazineArticleActivityKt.MagazineArticleContentSpecs((Modifier) this.first, (MagazineContent) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 6:
                MagazineHomeKt.ArticleFeed((Modifier) this.first, (MagazineFeed) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 7:
                BookingUiKt.BookingFeatureItem((Modifier) this.first, (BookingAvailabilityItem) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 8:
                BookingUiKt.BookingFilterChip((Modifier) this.first, (BookingFilter) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 9:
                BookingCardAvailabilityKt.BookingCardAvailabilityNew((BookingFare) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 10:
                BookingCardAvailabilityKt.BookingCardMapNew((BookingGarage) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 11:
                BookingCardAvailabilityKt.BookingCardCheckoutNew((BookingCheckout) this.first, (String) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Cases 12 and 13 call instance methods on the stored activity, so a null first fails
            // here with NullPointerException, whereas the static branches simply forward a null
            // argument.
            case 12:
                ((ParkingMonthlyBillingDayActivity) this.first).WithDiscountLayout((BillingAlreadyOk) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 13:
                ((ParkingMonthlyBillingDayActivity) this.first).WithMigrateBillingLayout((MigrateBillingResponse) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 14:
                CancellationScreens.CancellationReasonItem((CancellationReason) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 15:
                CredentialScreens.CredentialCard((Credential) this.first, (Function2) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 16:
                PaymentHistoryScreens.PaymentHistoryItem((PaymentInvoice) this.first, (Function2) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 17:
                PlanScreens.PlanCard((ParkingGaragePlans) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 18:
                DebitsUiKt.PaymentOptionItem((PaymentOption) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 19:
                IpvaComponentsKt.IpvaReceiptCard((Modifier) this.first, (TaxDebitOrder) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 20:
                ParkingMonthlyComponentsKt.StatusTag((Modifier) this.first, (Tag) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 21:
                DriverLicenseComposables.HeaderDriverLicence((Modifier) this.first, (DriverLicense) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 22:
                ItemsUIKt.ItemSubMenuDashboard((SubmenuDashboard) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 23:
                ItemsUIKt.SelectProductValue((RechargeOption) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 24:
                BalanceComponents.HeaderBalance((CheckoutViewModel) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 25:
                // The MutableState holder itself is passed, not its current value, so each rerun
                // hands LoadingSlide the same state object.
                LoadingAnimationsKt.LoadingSlide((String) this.first, (MutableState) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 26:
                ItemSections.SelectPromoTag((TagCheckoutViewModel) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 27:
                TagPortabilityUiKt.FormPortabilityTag((PaddingValues) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Catches index 28 and any value outside 0 to 27, negatives included. An unexpected
            // index therefore shows TagMissingScreen instead of throwing, provided the stored
            // arguments pass the casts.
            default:
                TagScreens.TagMissingScreen((ZalreLorDashboard) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
