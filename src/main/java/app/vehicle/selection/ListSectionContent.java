/*
 * Wraps an elevation, a selection callback and a State into a lazy-list item lambda. Kind 0
 * renders vehicleTypeItem and any other kind renders modelYearRow, and both get the same captured
 * values.
 */
package app.vehicle.selection;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ListSectionContent implements Function3 {
    public final float elevation;
    public final Function1 onSelect;
    public final State scrollState;
    public final int kind;

    public ListSectionContent(float elevation, Function1 onSelect, State scrollState, int kind) {
        this.kind = kind;
        this.elevation = elevation;
        this.onSelect = onSelect;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch(this.kind) {
        case 0:
            // The first parameter is reused to hold the result. The third argument is passed still
            // boxed as an Integer, so a null there is not unboxed here.
            obj = VehicleViewKt.vehicleTypeItem(this.elevation, this.onSelect, this.scrollState, (LazyItemScope)obj, (Composer)obj2, (Integer)obj3);
            break;
        default:
            obj = VehicleViewKt.modelYearRow(this.elevation, this.onSelect, this.scrollState, (LazyItemScope)obj, (Composer)obj2, (Integer)obj3);
        }

        return obj;
    }
}
