package app.fuel.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.Vehicle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.debits.ui.DebitsUiKt;
import app.debits.ui.LicensingUi;
import app.actions.RegularizeComposables;
import app.tag.ui.TagScreens;

/**
 * One Function3 for vehicle item lambdas capturing an action and a Vehicle. The incoming Integer
 * is passed on as is, rather than recomputed with updateChangedFlags.
 */
public final class VehicleItemLambda implements Function3 {
    public final int selector;
    public final Function0 onAction;
    public final Vehicle vehicle;

    public VehicleItemLambda(Function0 function0, Vehicle vehicle, int i) {
        this.selector = i;
        this.onAction = function0;
        this.vehicle = vehicle;
    }

    @Override
    public final Object invoke(Object p, Object p2, Object p3) {
        int selector = this.selector;
        LazyItemScope lazyItemScope = (LazyItemScope) p;
        Composer composer = (Composer) p2;
        // The value is unboxed once and shared by every case, so each callee gets the caller's raw
        // flags.
        int intValue = ((Integer) p3).intValue();
        switch (selector) {
            case 0:
                return FuelingUiKt.dashboardItem(onAction, vehicle, lazyItemScope, composer, intValue);
            case 1:
                return DebitsUiKt.vehicleHeaderItem(onAction, vehicle, lazyItemScope, composer, intValue);
            case 2:
                return DebitsUiKt.paymentOptionsHeaderItem(onAction, vehicle, lazyItemScope, composer, intValue);
            case 3:
                return LicensingUi.vehicleHeaderItem(onAction, vehicle, lazyItemScope, composer, intValue);
            case 4:
                return RegularizeComposables.regularizeHeaderItem(onAction, vehicle, lazyItemScope, composer, intValue);
            case 5:
                return RegularizeComposables.noResultsVehicleItem(onAction, vehicle, lazyItemScope, composer, intValue);
            // Selectors 6 and above all call TagScreens.vehicleListItem.
            default:
                return TagScreens.vehicleListItem(onAction, vehicle, lazyItemScope, composer, intValue);
        }
    }
}
