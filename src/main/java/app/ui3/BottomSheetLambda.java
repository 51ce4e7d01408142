/*
 * Acts as a Compose restart callback that redraws one of three bottom-sheet composables with the
 * coroutine scope and sheet state it captured. The Composer arrives as the first argument. The
 * second argument is only cast to Integer and unboxed.
 */
package app.ui3;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Recomposes one of the bottom sheets, chosen by kind.
public final class BottomSheetLambda implements Function2 {

    /**
     * Any value other than 0 (booking warning) or 1 (balance help) selects the time picker sheet.
     */
    public final int kind;

    public final CoroutineScope scope;

    public final ModalBottomSheetState sheetState;

    /**
     * Change flags from the first call, reused on every re-run so the composable receives the same
     * parameter information.
     */
    public final int changed;

    public BottomSheetLambda(CoroutineScope scope, ModalBottomSheetState modalBottomSheetState, int changed, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.sheetState = modalBottomSheetState;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest flag bit, which Compose reads as a forced call.
                // updateChangedFlags then normalizes the remaining bits before they are passed on.
                BottomSheetScreens.BottomSheetWarningBooking(this.scope, this.sheetState, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                BottomSheetScreens.BottomSheetHelpBalance(this.scope, this.sheetState, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                BottomSheetScreens.BottomSheetTimePicker(this.scope, this.sheetState, (Composer)obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
