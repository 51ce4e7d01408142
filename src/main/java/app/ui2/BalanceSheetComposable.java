/*
 * Adapts one of two Compose content functions to the two-argument Function2 shape, so it can be
 * passed where a composable lambda taking a Composer and change flags is expected. Both functions
 * receive the same coroutine scope and bottom sheet state, stored once at construction.
 */
package app.ui2;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;

import app.ui3.ComposeToolbarContent;
import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class BalanceSheetComposable implements Function2 {
    public final CoroutineScope scope;
    public final ModalBottomSheetState sheetState;
    public final int mode;

    public BalanceSheetComposable(int mode, ModalBottomSheetState modalBottomSheetState, CoroutineScope coroutineScope) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.sheetState = modalBottomSheetState;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Mode 0 renders the balance sheet and every other value renders toolbar content. changed
        // is cast to Integer, so any other argument type throws ClassCastException.
        switch (mode) {
            case 0:
                return BalanceDashboardActivity.renderBalanceSheet(scope, sheetState, (Composer) composer, ((Integer) changed));
            default:
                return ComposeToolbarContent.content(scope, sheetState, (Composer) composer, ((Integer) changed));
        }
    }
}
