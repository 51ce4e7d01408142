/*
 * Holds the arguments of one bottom-sheet composable call so the call can be replayed later with a
 * Composer. invoke picks the target by kind and forwards the stored title, list, selection
 * callback and both flag ints. Kinds 0, 1 and 2 reach sheets in VehicleBottomSheetViewKt, and
 * every other kind reaches BottomSheetScreens.BottomSheetOptions.
 */
package app.vehicle.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui3.BottomSheetScreens;

public final class BottomSheetLambda implements Function2 {
    public final int flags;
    public final int extraFlags;
    public final String title;
    public final List items;
    public final Function1 onSelect;
    public final int kind;

    /**
     * Fixes kind to 1. It takes items before title, which tells it apart from the six-argument
     * constructor.
     */
    public BottomSheetLambda(List items, String title, Function1 onSelect, int flags, int extraFlags) {
        this.kind = 1;
        this.items = items;
        this.title = title;
        this.onSelect = onSelect;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public BottomSheetLambda(String title, List items, Function1 onSelect, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.items = items;
        this.onSelect = onSelect;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit result;
        switch(this.kind) {
        case 0:
            Composer composer = (Composer)obj;
            ((Integer)obj2).intValue();
            VehicleBottomSheetViewKt.BottomSheetSelectVehicleVersion(this.title, this.items, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
            result = Unit.INSTANCE;
            break;
        case 1:
            Composer composer2 = (Composer)obj;
            ((Integer)obj2).intValue();
            // Only this branch passes items before title, matching the parameter order
            // BottomSheetVehicleType is called with.
            VehicleBottomSheetViewKt.BottomSheetVehicleType(this.items, this.title, this.onSelect, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
            result = Unit.INSTANCE;
            break;
        case 2:
            Composer composer3 = (Composer)obj;
            ((Integer)obj2).intValue();
            VehicleBottomSheetViewKt.BottomSheetSelectVehicleState(this.title, this.items, this.onSelect, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
            result = Unit.INSTANCE;
            break;
        // Any kind outside 0 to 2, for example 3 or -1, lands here.
        default:
            Composer composer4 = (Composer)obj;
            ((Integer)obj2).intValue();
            BottomSheetScreens.BottomSheetOptions(this.title, this.items, this.onSelect, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
            result = Unit.INSTANCE;
        }

        return result;
    }
}
