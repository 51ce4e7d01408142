/*
 * Stores the arguments of one of ten composable calls, plus their changed and defaults masks,
 * inside a single Function2, so that the Compose runtime can later call invoke with a Composer and
 * an int and run the same call again with the same arguments. A constructor puts up to seven
 * values into generic slots and fixes a kind number. invoke switches on kind, casts each slot back
 * to the type that branch needs, and passes the slots in that branch's order. Each constructor and
 * its branch must agree on which slot holds which parameter. All fields are final, so one instance
 * always replays one fixed call.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.address.ui.VehicleSelectionViewModel;
import app.booking.calendar.BookingCardAvailabilityKt;
import app.booking.calendar.CalendarViewModel;
import app.booking.calendar.CustomCalendarViewKt;
import app.debits.status.VehicleDebitsStatus;
import app.debits.ui.DebitsUiKt;
import app.debits.ui.IpvaComponentsKt;
import app.insurance.form.InsurerDashboardState2;
import app.magazine.MagazineHomeKt;

import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingFare;

import io.intercom.android.sdk.m5.conversation.ui.components.row.BottomMetadata;
import io.intercom.android.sdk.m5.conversation.ui.components.row.ClickableMessageRowKt;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.ui.component.PermissionDeniedDialogKt;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import magazine.MagazinePagingViewModel;
import parking.monthly.ui.CancellationScreens;
import parking.monthly.ui.ParkingMonthlySelectCarKt;

// Recomposition callback that re-invokes one of several composables, chosen by kind.
public final class ScreenLambda implements Function2 {
    /**
     * Values 0 through 8 select a named branch of invoke; any other value, negatives included,
     * falls to the default branch that calls VehicleDebits.
     */
    public final int kind;
    /**
     * The slots are untyped and are cast only inside invoke, so a value of the wrong type for its
     * kind throws ClassCastException when the call is replayed, not when the object is built.
     */
    public final Object argOne;
    public final Object argTwo;
    public final Object argThree;
    public final Object argFour;
    public final Object argFive;
    public final Object argSix;
    public final Object argSeven;
    /**
     * Mask captured from the first call; most branches set its lowest bit and pass it through
     * updateChangedFlags, while kinds 1 and 2 forward it untouched.
     */
    public final int changed;
    /**
     * Passed unchanged to every branch.
     */
    public final int defaultsFlags;

    /**
     * Generic form where the caller picks kind and slots are filled in parameter order; kinds 0,
     * 1, 2, 6 and the default branch have no dedicated constructor and rely on this one.
     */
    public ScreenLambda(Object argOne, Object argTwo, Object argThree, Object argFour, Object argFive, Object argSix, Object argSeven, int changed, int defaultsFlags, int kind) {
        this.kind = kind;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.argFour = argFour;
        this.argFive = argFive;
        this.argSix = argSix;
        this.argSeven = argSeven;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Fixes kind 3 and scatters parameters across slots: the view model given second lands in
     * argSix, which case 3 then passes as MagazineHome's second argument, restoring this parameter
     * order.
     */
    public ScreenLambda(Modifier argOne, MagazinePagingViewModel argSix, List argTwo, Function1 argThree, Function1 argFour, String argSeven, Function1 argFive, int changed, int defaultsFlags) {
        this.kind = 3;
        this.argOne = argOne;
        this.argSix = argSix;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.argFour = argFour;
        this.argSeven = argSeven;
        this.argFive = argFive;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Fixes kind 4; the Function2 given third is stored in argTwo and the Function1 given second
     * in argThree, and case 4 reads argThree before argTwo so BookingCardAvailability gets them in
     * this order.
     */
    public ScreenLambda(BookingFare argOne, Function1 argThree, Function2 argTwo, Function1 argFour, Function0 argSix, Function0 argSeven, Function1 argFive, int changed, int defaultsFlags) {
        this.kind = 4;
        this.argOne = argOne;
        this.argThree = argThree;
        this.argTwo = argTwo;
        this.argFour = argFour;
        this.argSix = argSix;
        this.argSeven = argSeven;
        this.argFive = argFive;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Fixes kind 7; the list given first goes to argTwo and the view model to argOne, and case 7
     * reads argTwo first, then argOne.
     */
    public ScreenLambda(List argTwo, VehicleSelectionViewModel argOne, Integer argThree, List argFour, String argFive, Function0 argSix, Function0 argSeven, int changed, int defaultsFlags) {
        this.kind = 7;
        this.argTwo = argTwo;
        this.argOne = argOne;
        this.argThree = argThree;
        this.argFour = argFour;
        this.argFive = argFive;
        this.argSix = argSix;
        this.argSeven = argSeven;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Fixes kind 8; case 8 reads argOne, argTwo, argFour, argFive, argThree, argSix, argSeven,
     * which is exactly this constructor's parameter order.
     */
    public ScreenLambda(Modifier argOne, Vehicle argTwo, Function0 argFour, VehicleDebitsStatus argFive, Function1 argThree, Function0 argSix, Function0 argSeven, int changed, int defaultsFlags) {
        this.kind = 8;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argFour = argFour;
        this.argFive = argFive;
        this.argThree = argThree;
        this.argSix = argSix;
        this.argSeven = argSeven;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Fixes kind 5; the Function1 given last is kept in argThree, and case 5 passes argThree last
     * to DatesGrid.
     */
    public ScreenLambda(String argOne, List argTwo, Calendar argFour, MutableState argFive, List argSix, CalendarViewModel argSeven, Function1 argThree, int changed, int defaultsFlags) {
        this.kind = 5;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argFour = argFour;
        this.argFive = argFive;
        this.argSix = argSix;
        this.argSeven = argSeven;
        this.argThree = argThree;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer dashboardComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // ORing 1 sets the lowest bit, for example a stored changed of 6 becomes 7 before
                // updateChangedFlags; the int from the runtime is unboxed but not used in this
                // branch.
                InsurerDashboardUI.InsurerDashboardView((InsurerDashboardState2) this.argOne, (List) this.argTwo, (Function1) this.argThree, (Function1) this.argFour, (Function1) this.argFive, (Function1) this.argSix, (Function1) this.argSeven, dashboardComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultsFlags);
                return Unit.INSTANCE;
            case 1:
                Composer messageRowComposer = (Composer) composerObject;
                // Unlike the updateChangedFlags branches, this one keeps the runtime's int and
                // forwards it as the last argument.
                int messageRowChanged = (Integer) changedObject;
                Part part = (Part) this.argOne;
                Modifier modifier = (Modifier) this.argTwo;
                // The stored changed and defaults masks go through unmodified, and whatever the
                // helper returns is handed back to the caller.
                return ClickableMessageRowKt.c(part, modifier, (BottomMetadata) this.argThree, (Alignment.Horizontal) this.argFour, (PaddingValues) this.argFive, (Function0) this.argSix, (Function5) this.argSeven, this.changed, this.defaultsFlags, messageRowComposer, messageRowChanged);
            case 2:
                Composer permissionComposer = (Composer) composerObject;
                int permissionChanged = (Integer) changedObject;
                // Same pattern as kind 1: the seven slots are cast to a Modifier, three Strings,
                // an Integer and two Function0 values, and the stored masks are forwarded raw.
                return PermissionDeniedDialogKt.a((Modifier) this.argOne, (String) this.argTwo, (String) this.argThree, (String) this.argFour, (Integer) this.argFive, (Function0) this.argSix, (Function0) this.argSeven, this.changed, this.defaultsFlags, permissionComposer, permissionChanged);
            case 3:
                Composer magazineComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The adjusted mask is computed before the slots are read; the order does not
                // matter because every field is final.
                int magazineFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MagazinePagingViewModel magazinePagingViewModel = (MagazinePagingViewModel) this.argSix;
                List magazineItems = (List) this.argTwo;
                Function1 magazineHandler = (Function1) this.argThree;
                Function1 magazineExtraHandler = (Function1) this.argFour;
                String magazineText = (String) this.argSeven;
                Function1 magazineResultHandler = (Function1) this.argFive;
                // argSix, not argTwo, supplies the second argument, matching the dedicated kind 3
                // constructor.
                MagazineHomeKt.MagazineHome((Modifier) this.argOne, magazinePagingViewModel, magazineItems, magazineHandler, magazineExtraHandler, magazineText, magazineResultHandler, magazineComposer, magazineFlags, this.defaultsFlags);
                return Unit.INSTANCE;
            case 4:
                Composer bookingComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int bookingFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BookingFare fare = (BookingFare) this.argOne;
                Function1 fareHandler = (Function1) this.argThree;
                Function2 fareContent = (Function2) this.argTwo;
                Function1 fareExtraHandler = (Function1) this.argFour;
                Function0 fareAction = (Function0) this.argSix;
                Function0 fareOtherAction = (Function0) this.argSeven;
                Function1 fareResultHandler = (Function1) this.argFive;
                BookingCardAvailabilityKt.BookingCardAvailability(fare, fareHandler, fareContent, fareExtraHandler, fareAction, fareOtherAction, fareResultHandler, bookingComposer, bookingFlags, this.defaultsFlags);
                return Unit.INSTANCE;
            case 5:
                Composer calendarComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                CustomCalendarViewKt.DatesGrid((String) this.argOne, (List) this.argTwo, (Calendar) this.argFour, (MutableState) this.argFive, (List) this.argSix, (CalendarViewModel) this.argSeven, (Function1) this.argThree, calendarComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultsFlags);
                return Unit.INSTANCE;
            case 6:
                Composer cancellationComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Only the generic constructor can build kind 6, so argOne through argSeven must
                // be supplied in exactly the order used here.
                CancellationScreens.CancellationOptions((Modifier) this.argOne, (List) this.argTwo, (Function1) this.argThree, (String) this.argFour, (String) this.argFive, (String) this.argSix, (Function0) this.argSeven, cancellationComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultsFlags);
                return Unit.INSTANCE;
            case 7:
                Composer selectCarComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int selectCarFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                List selectCarItems = (List) this.argTwo;
                VehicleSelectionViewModel vehicleSelectionViewModel = (VehicleSelectionViewModel) this.argOne;
                // Kept boxed as Integer, so a null stored in argThree survives the cast and
                // reaches ParkingMonthlySelectCar as null.
                Integer selectCarNumber = (Integer) this.argThree;
                List selectCarOptions = (List) this.argFour;
                String selectCarText = (String) this.argFive;
                Function0 selectCarAction = (Function0) this.argSix;
                ParkingMonthlySelectCarKt.ParkingMonthlySelectCar(selectCarItems, vehicleSelectionViewModel, selectCarNumber, selectCarOptions, selectCarText, selectCarAction, (Function0) this.argSeven, selectCarComposer, selectCarFlags, this.defaultsFlags);
                return Unit.INSTANCE;
            case 8:
                Composer debitsStatusComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int debitsStatusFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier statusModifier = (Modifier) this.argOne;
                Vehicle vehicle = (Vehicle) this.argTwo;
                Function0 statusAction = (Function0) this.argFour;
                VehicleDebitsStatus vehicleDebitsStatus = (VehicleDebitsStatus) this.argFive;
                Function1 statusHandler = (Function1) this.argThree;
                // argSix and argSeven are cast inline to Function0 and passed last, after the
                // status handler from argThree.
                DebitsUiKt.VehicleDebitsStatusScreen(statusModifier, vehicle, statusAction, vehicleDebitsStatus, statusHandler, (Function0) this.argSix, (Function0) this.argSeven, debitsStatusComposer, debitsStatusFlags, this.defaultsFlags);
                return Unit.INSTANCE;
            // Reached for any kind outside 0 to 8, so an unexpected kind number still renders this
            // screen rather than failing.
            default:
                Composer debitsComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                VehicleTaxesCheckout checkout = (VehicleTaxesCheckout) this.argOne;
                TaxDebitOrder order = (TaxDebitOrder) this.argTwo;
                // Slots argThree to argSix must all hold Function1 values and argSeven a String,
                // otherwise the casts fail here.
                IpvaComponentsKt.VehicleDebits(checkout, order, (Function1) this.argThree, (Function1) this.argFour, (Function1) this.argFive, (Function1) this.argSix, (String) this.argSeven, debitsComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultsFlags);
                return Unit.INSTANCE;
        }
    }
}
