/*
 * Acts as a Compose restart callback for one vehicle selection item. It replays the captured
 * modifier, vehicle, options, selection callback and colour into the item composable.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.Vehicle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes a vehicle selection item.
public final class VehicleSelectItemLambda implements Function2 {

    public final Modifier modifier;

    public final Vehicle vehicle;

    /**
     * The three booleans are forwarded in constructor order, with the callback and colour between
     * the first and the other two.
     */
    public final boolean firstOption;

    public final Function1 callback;

    /**
     * Colour packed into a long, as Compose represents Color values.
     */
    public final long color;

    public final boolean secondOption;

    public final boolean thirdOption;

    public final int changed;

    public final int defaults;

    public VehicleSelectItemLambda(Modifier modifier, Vehicle vehicle, boolean z3, Function1 function1, long j, boolean z4, boolean z5, int changed, int defaults) {
        this.modifier = modifier;
        this.vehicle = vehicle;
        this.firstOption = z3;
        this.callback = function1;
        this.color = j;
        this.secondOption = z4;
        this.thirdOption = z5;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 forces the item to recompose. The defaults mask is forwarded unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VehicleItemsUI.VehicleSelectItem_3f6hBDE(this.modifier, this.vehicle, this.firstOption, this.callback, this.color, this.secondOption, this.thirdOption, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
