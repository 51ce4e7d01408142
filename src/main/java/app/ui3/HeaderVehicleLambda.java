/*
 * Acts as a Compose restart callback for a vehicle header. It replays the captured modifier,
 * vehicle and two boolean options into one of two header composables chosen by kind. Both branches
 * pass identical arguments, so switching kind only changes which layout is drawn.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.Vehicle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes the vehicle header (kind 0) or the new vehicle header (other kinds).
public final class HeaderVehicleLambda implements Function2 {

    /**
     * 0 selects HeaderVehicle. Every other value selects HeaderVehicleNew.
     */
    public final int kind;

    public final Modifier modifier;

    public final Vehicle vehicle;

    /**
     * The two booleans are forwarded in constructor order. Swapping them at construction would
     * compile but invert their meaning.
     */
    public final boolean firstOption;

    public final boolean secondOption;

    public final int changed;

    public final int defaults;

    public HeaderVehicleLambda(Modifier modifier, Vehicle vehicle, boolean z3, boolean z4, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.vehicle = vehicle;
        this.firstOption = z3;
        this.secondOption = z4;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the forced bit before normalizing, and forwards the defaults mask
                // unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VehicleItemsUI.HeaderVehicle(this.modifier, this.vehicle, this.firstOption, this.secondOption, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VehicleItemsUI.HeaderVehicleNew(this.modifier, this.vehicle, this.firstOption, this.secondOption, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
