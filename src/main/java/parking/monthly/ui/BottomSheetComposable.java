/*
 * Function2 that re-invokes one of two bottom-sheet composables, chosen by $$routeIndex, with the
 * title, subtitle, message and dismiss callback it captured. The Composer comes from each call.
 * The changed and default flags come from construction, so the call's own changed value is read
 * but not used.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui3.BottomSheetScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetComposable implements Function2 {
    public final String $message;
    public final Function1 $onDismiss;
    public final String $title;
    public final String $subtitle;
    public final int $$changed;
    /**
     * Default bitmask, passed through unchanged as the sheet's last argument.
     */
    public final int $$default;
    public final int $$routeIndex;

    public BottomSheetComposable(String title, String subtitle, String message, Function1 onDismiss, int changed, int defaults, int routeIndex) {
        super();
        this.$$routeIndex = routeIndex;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$message = message;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Route 0 gives CancellationScreens.ComplementBottomSheet; every other value, negative
        // ones included, gives BottomSheetScreens.BottomSheetDelete.
        switch (this.$$routeIndex) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    // The lowest bit is set on the captured flags before updateChangedFlags
                    // adjusts them, and both branches do this the same way.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    CancellationScreens.ComplementBottomSheet(this.$title, this.$subtitle, this.$message, this.$onDismiss, composer, updateChangedFlags, this.$$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    BottomSheetScreens.BottomSheetDelete(this.$title, this.$subtitle, this.$message, this.$onDismiss, composer, updateChangedFlags, this.$$default);
                    return Unit.INSTANCE;
                }
        }
    }
}
