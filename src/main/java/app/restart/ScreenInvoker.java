/*
 * Packs one composable call's three arguments, its changed and default flags and a case number
 * into a Function2 so the call can be made again with a Composer. invoke switches on caseIndex and
 * casts the three slots to the types the chosen target expects. It casts the second argument to
 * Integer and drops its value, then calls the target with the Composer, the stored changed flags
 * with bit 0 set and passed through updateChangedFlags, and the stored default flags. Every branch
 * returns Unit.INSTANCE. The second constructor fills the same fields but puts its two function
 * arguments into the slots in reverse order.
 */
package app.restart;

import app.state.TagCheckoutViewModel;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;
import br.com.dormerix.zonaazul.model.Benefits;
import br.com.dormerix.zonaazul.model.CheckPrice;
import br.com.dormerix.zonaazul.model.GenericItem;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.RegularizationItem;
import br.com.dormerix.zonaazul.model.SimpleText;
import br.com.dormerix.zonaazul.model.TableItem;
import br.com.dormerix.zonaazul.model.TagOrder;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;
import br.com.dormerix.zonaazul.model.booking.BookingConfirmationInfo;
import br.com.dormerix.zonaazul.model.form.FormOption;
import br.com.dormerix.zonaazul.model.form.QuoteSheet;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import parking.monthly.ui.PaymentHistoryScreens;
import parking.monthly.ui.ParkingMonthlyCredentialDetailsKt;
import parking.monthly.ui.MonthlyParkingScreens2;

import app.checkprice.TaxesBenefitsScreenKt;

import app.debits.ui.IpvaComponentsKt;

import app.ui3.NotificationAlerts;
import app.ui3.ComponentsKt;
import app.ui3.DrawerState;
import app.ui3.BottomSheetScreens;

import app.activity.action.ZalreLorStatementKt;

import app.ui.form.RoundedCheckUi;

import app.tag.ui.ItemSections;
import app.tag.ui.TagPortabilityUiKt;
import app.tag.ui.TagScreens;

import app.state.UploadState;

import app.parking.access.ParkingAccessCheckoutKt;

import app.club.ui.ClubeDetailsKt;

import app.club.ViewState;

import app.form.input.ParkingAccessComponentsKt;

import app.checkprice.CheckPriceActivityKt;

import app.actions.RegularizeComposables;

import app.billing.BillingDayCallback;

import app.parking.checkout.CheckoutState;

public final class ScreenInvoker implements Function2 {
    /**
     * Selects which of the 26 branches invoke runs: 0 to 24 pick a named case, and every other
     * value, negatives included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * The three slots are untyped, and each branch casts them for its target, so their contents
     * must match the layout that caseIndex selects or the cast throws ClassCastException before
     * anything is called.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Bit 0 is set on every use before updateChangedFlags, so a stored 4 is sent as 5 and a stored
     * 5 stays 5.
     */
    public final int changedFlags;
    /**
     * Passed to every target exactly as stored.
     */
    public final int defaultFlags;

    /**
     * Stores each argument in its same-named field, keeping the three slots in the order given.
     */
    public ScreenInvoker(Object firstArg, Object secondArg, Object thirdArg, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes a Composer and a boxed changed value. The second argument is only cast and unboxed, so
     * it must be a non-null Integer, and the target always receives the stored changedFlags
     * instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        int changedFlags = this.changedFlags;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (caseIndex) {
            case 0: {
                // The lifecycle event branch takes an event, a LifecycleOwner and a no-argument
                // action, which reach LifecycleEventEffect in that order; it is the only branch
                // here that targets a lifecycle effect.
                Lifecycle.Event event = (Lifecycle.Event) firstArg;
                LifecycleOwner owner = (LifecycleOwner) secondArg;
                Function0 action = (Function0) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LifecycleEffects.LifecycleEventEffect(event, owner, action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                // Both the second and third slots must hold one-argument functions, with the
                // checkout state first; a null slot passes the cast and reaches
                // ParkingAccessCheckout as null.
                CheckoutState checkoutState = (CheckoutState) firstArg;
                Function1 function1 = (Function1) secondArg;
                Function1 otherFunction = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ParkingAccessCheckoutKt.ParkingAccessCheckout(checkoutState, function1, otherFunction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                // The second slot must be a String or null and the third a Function0; a value of
                // another type fails the cast here, before ClubeDetailsView is called.
                ViewState viewState = (ViewState) firstArg;
                String code = (String) secondArg;
                Function0 function = (Function0) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ClubeDetailsKt.ClubeDetailsView(viewState, code, function, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                // The list comes first, the callback second and the balance object third, and they
                // reach VehicleTypeSelector in that same order.
                List list = (List) firstArg;
                Function1 function1 = (Function1) secondArg;
                ParkingAccessBalance parkingAccessBalance = (ParkingAccessBalance) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ParkingAccessComponentsKt.VehicleTypeSelector(list, function1, parkingAccessBalance, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                // The quantity is a boxed Integer, so a null first slot is passed on as null
                // rather than unboxed; the FocusManager sits in the third slot.
                Integer num = (Integer) firstArg;
                Function1 function1 = (Function1) secondArg;
                FocusManager focusManager = (FocusManager) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ParkingAccessComponentsKt.QuantitySelector(num, function1, focusManager, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                // Unlike every other branch, this calls an instance method: the activity in the
                // first slot receives SelectBillingDay, so a null first slot throws
                // NullPointerException at that call.
                ParkingMonthlyBillingDayActivity parkingMonthlyBillingDayActivity = (ParkingMonthlyBillingDayActivity) firstArg;
                BillingDayCallback billingDayCallback = (BillingDayCallback) secondArg;
                BillingAlreadyOk billingAlreadyOk = (BillingAlreadyOk) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // static read of the activity class, value itself is not used
                int i = ParkingMonthlyBillingDayActivity.staticFlags;
                parkingMonthlyBillingDayActivity.SelectBillingDay(billingDayCallback, billingAlreadyOk, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                // Takes a Modifier in the first slot and a model object in the second, a shape
                // many later branches share; here the third slot is a one-argument callback.
                Modifier modifier = (Modifier) firstArg;
                CredentialDetails credentialDetails = (CredentialDetails) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ParkingMonthlyCredentialDetailsKt.ParkingMonthlyCredentialDetails(modifier, credentialDetails, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                // A garage, a String that may be null and a Function0 go to MigrationCard in slot
                // order.
                ParkingGarage parkingGarage = (ParkingGarage) firstArg;
                String str = (String) secondArg;
                Function0 function0 = (Function0) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MonthlyParkingScreens2.MigrationCard(parkingGarage, str, function0, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                // The third slot must be a two-argument function, so a Function1 placed there
                // fails the cast; the payment history model comes first.
                PaymentHistory paymentHistory = (PaymentHistory) firstArg;
                Function1 function1 = (Function1) secondArg;
                Function2 function2 = (Function2) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PaymentHistoryScreens.ParkingMonthlyPaymentHistory(paymentHistory, function1, function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                // A Modifier, the price model and a Function0 reach CheckPriceScreen in slot
                // order.
                Modifier modifier = (Modifier) firstArg;
                CheckPrice checkPrice = (CheckPrice) secondArg;
                Function0 function0 = (Function0) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CheckPriceActivityKt.CheckPriceScreen(modifier, checkPrice, function0, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                // Same shape as case 9, except that the third slot is a Function2 rather than a
                // Function0.
                Modifier modifier = (Modifier) firstArg;
                Benefits benefits = (Benefits) secondArg;
                Function2 function2 = (Function2) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TaxesBenefitsScreenKt.TaxesBenefitsScreen(modifier, benefits, function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                // This branch has no callback: the second and third slots are both order models,
                // an Order and then a TaxDebitOrder.
                Modifier modifier = (Modifier) firstArg;
                Order order = (Order) secondArg;
                TaxDebitOrder taxDebitOrder = (TaxDebitOrder) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                IpvaComponentsKt.PaymentStatusAlert(modifier, order, taxDebitOrder, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                // The third slot is a String, not a function; the table item goes to
                // TableColumItem between the Modifier and that String.
                Modifier modifier = (Modifier) firstArg;
                TableItem tableItem = (TableItem) secondArg;
                String str = (String) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                IpvaComponentsKt.TableColumItem(modifier, tableItem, str, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                // A Modifier, the regularization item and a one-argument callback are passed in
                // slot order.
                Modifier modifier = (Modifier) firstArg;
                RegularizationItem regularizationItem = (RegularizationItem) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RegularizeComposables.RegularizeItem(modifier, regularizationItem, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                // There is no Modifier here: the booking info and quote sheet fill the first two
                // slots, and a one-argument callback fills the third.
                BookingConfirmationInfo bookingConfirmationInfo = (BookingConfirmationInfo) firstArg;
                QuoteSheet quoteSheet = (QuoteSheet) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BottomSheetScreens.BottomSheetInformation(bookingConfirmationInfo, quoteSheet, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                // The Function0 is read from the third slot and the Function1 from the second, and
                // MainDrawerMenu gets function0 before function1. With the swapping constructor, a
                // caller that passes them in call order gets that same order back.
                DrawerState drawerState = (DrawerState) firstArg;
                Function0 function0 = (Function0) thirdArg;
                Function1 function1 = (Function1) secondArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ComponentsKt.MainDrawerMenu(drawerState, function0, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                // A Modifier comes first, the taxes status model second and a one-argument
                // callback third.
                Modifier modifier = (Modifier) firstArg;
                VehicleTaxesStatusInformation vehicleTaxesStatusInformation = (VehicleTaxesStatusInformation) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NotificationAlerts.StatusInformationAlert(modifier, vehicleTaxesStatusInformation, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                // The second slot is a boxed Boolean, so null passes the cast and is handed on as
                // null; the dashboard item comes first.
                ZalreLorDashboardItem zalreLorDashboardItem = (ZalreLorDashboardItem) firstArg;
                Boolean bool = (Boolean) secondArg;
                Function0 function0 = (Function0) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ZalreLorStatementKt.TagStatementItem(zalreLorDashboardItem, bool, function0, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                // A Modifier, the form option and a one-argument callback reach RoundedCheckButton
                // in slot order.
                Modifier modifier = (Modifier) firstArg;
                FormOption formOption = (FormOption) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RoundedCheckUi.RoundedCheckButton(modifier, formOption, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                // Cases 19 and 20 share the view model and PaddingValues slots and differ only in
                // the third: a Function1 here, a Function0 in case 20.
                TagCheckoutViewModel tagCheckoutViewModel = (TagCheckoutViewModel) firstArg;
                PaddingValues paddingValues = (PaddingValues) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ItemSections.SelectVehicleTagUser(tagCheckoutViewModel, paddingValues, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                // A third slot that does not implement Function0 fails this cast, so case 20 must
                // be built with a no-argument function.
                TagCheckoutViewModel tagCheckoutViewModel = (TagCheckoutViewModel) firstArg;
                PaddingValues paddingValues = (PaddingValues) secondArg;
                Function0 fun = (Function0) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ItemSections.FormRegisterTagUser(tagCheckoutViewModel, paddingValues, fun, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                // The upload state comes first, then a boxed Integer that may pass through as
                // null, then a one-argument callback.
                UploadState uploadState = (UploadState) firstArg;
                Integer num = (Integer) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TagPortabilityUiKt.UploadArea(uploadState, num, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                // A Modifier, the generic item and a one-argument callback are passed in slot
                // order.
                Modifier modifier = (Modifier) firstArg;
                GenericItem genericItem = (GenericItem) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TagScreens.UploadOptionItem(modifier, genericItem, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                // Both function slots are read swapped, as in case 15: TagMissingVehicleScreen
                // gets the third slot first and the second slot next, and each must be a
                // Function0.
                Vehicle vehicle = (Vehicle) firstArg;
                Function0 function0 = (Function0) thirdArg;
                Function0 fun2 = (Function0) secondArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TagScreens.TagMissingVehicleScreen(vehicle, function0, fun2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                // This is the only branch with the Modifier in the second slot; the tag order
                // comes first and a one-argument callback third.
                TagOrder tagOrder = (TagOrder) firstArg;
                Modifier modifier = (Modifier) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TagScreens.TagDeliveryStatusScreen(tagOrder, modifier, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Taken for 25 and for every caseIndex outside 0 to 24. It expects a Modifier, a
                // SimpleText and a one-argument callback, so an index meant for another case lands
                // here and is cast to these types.
                Modifier modifier = (Modifier) firstArg;
                SimpleText simpleText = (SimpleText) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TagScreens.TagRequestedScreen(modifier, simpleText, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    // the two functions are stored swapped: the first goes to thirdArg, the second to secondArg
    public ScreenInvoker(Object firstArg, Function0 thirdArg, Function secondArg, int changedFlags, int defaultFlags, int caseIndex) {
        // Fills the same six fields as the first constructor, so invoke behaves the same whichever
        // constructor built the object. Its layout matches cases 15 and 23, the two branches that
        // read a function from the second slot and a Function0 from the third.
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
