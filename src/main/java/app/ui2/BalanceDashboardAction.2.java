package app.ui2;

import androidx.compose.material.ModalBottomSheetState;

import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each mode launches a coroutine that runs a ModalSheetSuspendLambda on the sheet state. The modes
 * 0 to 4 map to lambda kinds 0, 2, 4, 3 and 5.
 */
public final class BalanceDashboardAction implements Function0 {
    public final CoroutineScope scope;
    public final ModalBottomSheetState sheetState;
    public final int mode;

    public BalanceDashboardAction(int i, ModalBottomSheetState modalBottomSheetState, CoroutineScope coroutineScope) {
        this.mode = i;
        this.scope = coroutineScope;
        this.sheetState = modalBottomSheetState;
    }

    @Override
    public Object invoke() {
        ModalBottomSheetState modalBottomSheetState = this.sheetState;
        CoroutineScope coroutineScope = this.scope;
        switch (this.mode) {
            case 0:
                int i = BalanceDashboardActivity.REQUEST_CODE;
                // The trailing 3 is the launch default mask, so the context and start arguments
                // use their defaults.
                CoroutineLauncher.launch(coroutineScope, null, null, new ModalSheetSuspendLambda(modalBottomSheetState, null, 0), 3);
                return Unit.INSTANCE;
            case 1:
                int i2 = MVPBookingDashboardActivity.PARAMETERS;
                CoroutineLauncher.launch(coroutineScope, null, null, new ModalSheetSuspendLambda(modalBottomSheetState, null, 2), 3);
                return Unit.INSTANCE;
            case 2:
                CoroutineLauncher.launch(coroutineScope, null, null, new ModalSheetSuspendLambda(modalBottomSheetState, null, 4), 3);
                return Unit.INSTANCE;
            case 3:
                CoroutineLauncher.launch(coroutineScope, null, null, new ModalSheetSuspendLambda(modalBottomSheetState, null, 3), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(coroutineScope, null, null, new ModalSheetSuspendLambda(modalBottomSheetState, null, 5), 3);
                return Unit.INSTANCE;
        }
    }
}
