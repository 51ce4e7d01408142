package app.fuel.ui;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldCursorKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Density;

import br.com.dormerix.zonaazul.activity.fuel.FuelingErrorActivity;
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;
import br.com.dormerix.zonaazul.model.InsurerDashboardAssistances;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.form.FormField;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import booking.ui.BookingDateComposables;
import booking.ui.BookingFeatureKt;
import checkout.CheckoutState;
import app.checkprice.CheckPriceActivityKt;
import app.ui3.BadgeStyle;
import app.insurer.ui.ComposableSection;
import app.ui.form.FormValues;
import app.ui.screens.InsurerDashboardUI;
import parking.monthly.ui.MonthlyParkingContent;
import app.parking.access.ParkingAccessCheckoutKt;
import app.tag.ui.TagScreens;

// Dispatches to one of several composable lambdas, selected by kind.
public final class DispatchFunction3 implements Function3 {
    /**
     * Selects the switch branch in invoke; any value outside 0 to 14 falls through to the toll tag
     * item, so a wrong kind fails silently rather than throwing.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The four slots hold different types per kind, and each branch casts them itself, so a slot
     * filled with the wrong type only fails with a ClassCastException when invoke runs.
     */
    public final Object first;

    /**
     * Only for kind 7: the three mutable states go to second, third and fourth and the read-only
     * state to first, matching the argument order the time selector branch expects.
     */
    public DispatchFunction3(MutableState second, MutableState third, MutableState fourth, State first) {
        kind = 7;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }

    /**
     * The first argument is the receiver scope (lazy item, column, padding values, saveable state
     * holder or modifier, depending on kind), the second the Composer and the third the changed
     * bit mask boxed as an Integer.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (kind) {
            case 0:
                // Note the argument order: first is passed before second, third and fourth, so the
                // slot names do not follow the callee's parameter order.
                return FuelingUiKt.hostContent((SnapshotStateList) first, (MutableState) second, (MutableState) third,
                        (MutableState) fourth, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 1:
                return LazyLayoutKt.a((LazyLayoutPrefetchState) first, (Modifier) second,
                        (LazyLayoutMeasurePolicy) third, (State) fourth, (SaveableStateHolder) scope,
                        (Composer) composer, (Integer) changed);
            case 2:
                return TextFieldCursorKt.b((Brush) first, (LegacyTextFieldState) second, (TextFieldValue) third,
                        (OffsetMapping) fourth, (Modifier) scope, (Composer) composer, (Integer) changed);
            case 3:
                // Here third and fourth come before second; second is the mutable state passed
                // last among the captured values.
                return AccountUserActivity.accountContent((AccountUserActivity) first, (State) third, (List) fourth,
                        (MutableState) second, (PaddingValues) scope, (Composer) composer, (Integer) changed);
            case 4:
                return ComposableSection.formFieldItem((FormValues) first, (FormField) third, (Function0) fourth,
                        (MutableState) second, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 5:
                return VehicleEditRegisterActivity.vehicleRegisterItem((MutableState) second,
                        (VehicleEditRegisterActivity) first, (LazyListState) fourth, (MutableState) third,
                        (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 6:
                return InsurerDashboardUI.assistanceRowItem((InsurerDashboardAssistances) first, (Density) third,
                        (Function1) fourth, (MutableState) second, (LazyItemScope) scope, (Composer) composer,
                        (Integer) changed);
            case 7:
                // The only branch fed by the kind 7 constructor, which is why that constructor
                // stores the state in first.
                return BookingDateComposables.timeSelectorItem((MutableState) second, (MutableState) third,
                        (MutableState) fourth, (State) first, (LazyItemScope) scope, (Composer) composer,
                        (Integer) changed);
            case 8:
                return BookingFeatureKt.searchInputItem((String) first, (String) second, (Function0) third,
                        (Function0) fourth, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 9:
                return CheckPriceActivityKt.priceEstimationOption((String) first, (String) second, (List) third,
                        (String) fourth, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 10:
                return ParkingAccessCheckoutKt.ParkingAccessQuantityItem((CheckoutState) first, (Context) second,
                        (FocusManager) third, (State) fourth, (LazyItemScope) scope, (Composer) composer,
                        (Integer) changed);
            case 11:
                return MonthlyParkingContent.orderSummaryItem((MonthlyParkingOrder) first, (Function0) second,
                        (MigrateSummaryResponse) third, (List) fourth, (LazyItemScope) scope, (Composer) composer,
                        (Integer) changed);
            case 12:
                return TagCheckoutActivity.checkoutContent((State) first, (TagCheckoutActivity) third, (String) fourth,
                        (MutableState) second, (PaddingValues) scope, (Composer) composer, (Integer) changed);
            case 13:
                return TagRequestActivity.requestSheetContent((TagRequestActivity) first, (PaddingValues) second,
                        (State) third, (SheetState) fourth, (ColumnScope) scope, (Composer) composer,
                        (Integer) changed);
            case 14:
                return FuelingErrorActivity.errorContent((String) first, (String) second, (String) third,
                        (FuelingErrorActivity) fourth, (PaddingValues) scope, (Composer) composer, (Integer) changed);
            default:
                // Also reached by kind 15 and any larger or negative kind.
                return TagScreens.zalreLorItem((Function2) first, (ZalreLorDashboard) second, (Context) third,
                        (BadgeStyle) fourth, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * Only for kind 5; the argument order here differs from the field order and must match the
     * vehicle register branch, which reads second, first, fourth, third.
     */
    public DispatchFunction3(MutableState second, VehicleEditRegisterActivity first, LazyListState fourth,
            MutableState third) {
        kind = 5;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * For kinds whose branch casts second to MutableState; first, third and fourth keep the types
     * the chosen branch casts them to.
     */
    public DispatchFunction3(Object first, Object third, Object fourth, MutableState state, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        second = state;
    }

    /**
     * General form: the caller must pass each slot in the type the branch for this kind casts it
     * to.
     */
    public DispatchFunction3(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
