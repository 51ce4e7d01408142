/*
 * Acts as a no-argument callback that starts a coroutine in the captured scope and hands the
 * captured bottom sheet state to a new ModalSheetSuspendLambda. The kind fixed at construction
 * picks that lambda's third argument. Kinds 0 to 3 pass 0, 2, 4 and 3, and every other kind passes
 * 5. invoke never waits for the coroutine and always returns Unit.
 */
package app.ui2;

import androidx.compose.material.ModalBottomSheetState;

import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BalanceDashboardAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final ModalBottomSheetState sheetState;

    public BalanceDashboardAction(int i, ModalBottomSheetState sheetState2, CoroutineScope coroutineScope) {
        this.kind = i;
        this.scope = coroutineScope;
        this.sheetState = sheetState2;
    }

    @Override
    public final Object invoke() {
        // Example: kind 2 launches with third argument 4, and kind 7 or -1 reaches the default
        // case and launches with 5.
        switch (this.kind) {
            case 0:
                int i = BalanceDashboardActivity.stability;
                CoroutineScope coroutineScope = this.scope;
                // EmptyCoroutineContext adds nothing to the scope's own context, so the coroutine
                // runs on the scope's dispatcher. DEFAULT start schedules it at once, and
                // cancelling the scope also cancels this work.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModalSheetSuspendLambda(this.sheetState, null, 0));
                return Unit.INSTANCE;
            case 1:
                int i2 = MVPBookingDashboardActivity.stability;
                CoroutineScope coroutineScope2 = this.scope;
                BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModalSheetSuspendLambda(this.sheetState, null, 2));
                return Unit.INSTANCE;
            case 2:
                CoroutineScope coroutineScope3 = this.scope;
                BuildersKt.launch(coroutineScope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModalSheetSuspendLambda(this.sheetState, null, 4));
                return Unit.INSTANCE;
            case 3:
                CoroutineScope coroutineScope4 = this.scope;
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModalSheetSuspendLambda(this.sheetState, null, 3));
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope5 = this.scope;
                BuildersKt.launch(coroutineScope5, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModalSheetSuspendLambda(this.sheetState, null, 5));
                return Unit.INSTANCE;
        }
    }
}
