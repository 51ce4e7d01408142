/*
 * Replays one of eight composable calls that each take a modifier slot, three more arguments, a
 * Composer, changed flags and default flags. The two constructors fill the same six object fields
 * but take the modifier in different positions. invoke casts each field to the type the chosen
 * target expects, so the objects supplied must match the action or a ClassCastException follows at
 * call time. The Integer argument is ignored and the stored flags are reused, with bit 0 forced on
 * before updateChangedFlags.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.actions.RegularizeComposables;
import app.debits.VehicleDebitsStatus;
import app.debits.ui.IpvaComponentsKt;
import app.state.TagCheckoutViewModel;
import app.tag.ui.TagScreens;
import app.ui3.AlertStatus;
import app.ui3.BadgeSize;
import app.ui3.BadgeStyle;
import app.ui3.ComponentsKt;
import app.ui3.NotificationAlerts;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;
import br.com.dormerix.zonaazul.model.TagOrderVehicle;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.BillingDayCallback;

public final class ComposeScreenLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final Object callback;
    /**
     * Flags of the first call. i | 1 is computed afresh on each invoke and the stored value stays
     * as it was.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged as the last argument, unlike changedFlags, which is adjusted.
     */
    public final int defaultFlags;
    public final Object extra;
    public final Object modifier;
    /**
     * Generic slots whose meaning depends on the action. For action 1, modifier holds an Integer
     * and value a String; for action 6, value holds a Function0 and modifier a String.
     */
    public final Object value;

    /**
     * The order here is value, modifier, extra and callback, then changedFlags, defaultFlags and
     * action.
     */
    public ComposeScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.action = i3;
        this.value = obj;
        this.modifier = obj2;
        this.extra = obj3;
        this.callback = obj4;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fills the same fields, but the modifier comes first and must be a Modifier at compile time.
     * For the same inputs it produces the same behaviour as the other constructor.
     */
    public ComposeScreenLambda(Modifier modifier, Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.action = i3;
        this.modifier = modifier;
        this.value = obj;
        this.extra = obj2;
        this.callback = obj3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        int i2 = this.changedFlags;
        Object obj3 = this.callback;
        Object obj4 = this.extra;
        Object obj5 = this.value;
        Object obj6 = this.modifier;
        switch (i) {
            // Action 0 draws the billing layout without a discount on the activity held in value.
            // extra is the day callback and callback is the BillingAlreadyOk data.
            case 0:
                ParkingMonthlyBillingDayActivity parkingMonthlyBillingDayActivity = (ParkingMonthlyBillingDayActivity) obj5;
                BillingDayCallback billingDayCallback = (BillingDayCallback) obj4;
                BillingAlreadyOk billingAlreadyOk = (BillingAlreadyOk) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i3 = ParkingMonthlyBillingDayActivity.STABILITY;
                parkingMonthlyBillingDayActivity.WithoutDiscountLayout((Modifier) obj6, billingDayCallback, billingAlreadyOk, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return Unit.INSTANCE;
            // Action 1 takes no Modifier. The modifier slot carries an Integer, which the cast
            // lets be null, and it is passed as the second argument of EditBillingDayBottomSheet.
            case 1:
                String str = (String) obj5;
                Integer num = (Integer) obj6;
                List list = (List) obj4;
                Function1 function1 = (Function1) obj3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                MonthlyMigrationScreens.EditBillingDayBottomSheet(str, num, list, function1, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                String str2 = (String) obj5;
                String str3 = (String) obj4;
                Function0 function0 = (Function0) obj3;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ParkingMonthlyPaymentSuccessActivityKt.ParkingMonthlyPaymentSuccess((Modifier) obj6, str2, str3, function0, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return Unit.INSTANCE;
            // Action 3 also takes no Modifier. The three Function0 slots are forwarded in
            // modifier, extra, callback order after the debits status.
            case 3:
                VehicleDebitsStatus vehicleDebitsStatus = (VehicleDebitsStatus) obj5;
                Function0 function02 = (Function0) obj6;
                Function0 function03 = (Function0) obj4;
                Function0 function04 = (Function0) obj3;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                IpvaComponentsKt.VehicleDebitsStatusView(vehicleDebitsStatus, function02, function03, function04, composer4, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                Vehicle vehicle = (Vehicle) obj5;
                Function0 function05 = (Function0) obj4;
                Function0 function06 = (Function0) obj3;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                RegularizeComposables.RegularizeNoResultsScreen((Modifier) obj6, vehicle, function05, function06, composer5, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return Unit.INSTANCE;
            // Action 5 passes value as the count, so a null Integer is forwarded as it is to
            // CounterBadge.
            case 5:
                Integer num2 = (Integer) obj5;
                BadgeStyle badgeStyle = (BadgeStyle) obj4;
                BadgeSize badgeSize = (BadgeSize) obj3;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentsKt.CounterBadge((Modifier) obj6, num2, badgeStyle, badgeSize, composer6, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return Unit.INSTANCE;
            // Action 6 starts with the Function0 held in value, then two strings from modifier and
            // extra, and then the AlertStatus.
            case 6:
                Function0 function07 = (Function0) obj5;
                String str4 = (String) obj6;
                String str5 = (String) obj4;
                AlertStatus alertStatus = (AlertStatus) obj3;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                NotificationAlerts.PaymentMessageBox(function07, str4, str5, alertStatus, composer7, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return Unit.INSTANCE;
            // Any action above 6 or below 0 builds the tag portability upload screen, so the
            // switch does not reject unknown values.
            default:
                TagCheckoutViewModel tagCheckoutViewModel = (TagCheckoutViewModel) obj5;
                TagOrderVehicle tagOrderVehicle = (TagOrderVehicle) obj4;
                Function1 function12 = (Function1) obj3;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                TagScreens.TagUploadPortabilityScreen((Modifier) obj6, tagCheckoutViewModel, tagOrderVehicle, function12, composer8, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
