/*
 * Runs one of two vehicle composables again with a new Composer, keeping every argument of that
 * call in final fields. The constructor used fixes kind, and invoke then calls either the fuel
 * dashboard screen or the booking vehicle list with the stored values.
 */
package app.fuel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.Vehicle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import booking.ui.BookingVehicleComposables;

public final class VehicleComposeLambda implements Function2 {
    /**
     * Only ever 0 or 1, because each constructor writes a constant, so the default branch serves
     * kind 1 alone.
     */
    public final int kind;
    public final Modifier modifier;
    public final List items;
    public final Vehicle vehicle;
    public final Function0 action;
    public final Function1 onSelect;
    public final int changed;
    public final int defaults;

    /**
     * Both constructors take the same five object types in different orders, so Java overload
     * resolution picks one from the argument order: Vehicle third gives kind 0, Vehicle last gives
     * kind 1. Reordering these parameters would change which screen is built.
     */
    public VehicleComposeLambda(Modifier modifier, List items, Vehicle vehicle, Function0 action, Function1 onSelect, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.items = items;
        this.vehicle = vehicle;
        this.action = action;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    public VehicleComposeLambda(Modifier modifier, List items, Function0 action, Function1 onSelect, Vehicle vehicle, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.items = items;
        this.action = action;
        this.onSelect = onSelect;
        this.vehicle = vehicle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0:
                FuelingUiKt.FuelDashboardScreen(this.modifier, this.items, this.vehicle, this.action, this.onSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // Vehicle goes last here, matching the order of the kind-1 constructor.
                BookingVehicleComposables.VehicleListSelect(this.modifier, this.items, this.action, this.onSelect, this.vehicle, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
