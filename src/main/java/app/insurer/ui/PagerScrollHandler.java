/*
 * Click callback that, depending on kind, asks the pager to move by launching a coroutine on the
 * captured scope. Each kind first checks the PagerState so no coroutine starts when the move
 * cannot happen: kind 0 needs a current page above 0, kind 1 needs backward scrolling to be
 * possible, and any other kind needs forward scrolling. The coroutine runs PagerScrollCoroutine
 * with the pager state and a per-kind integer. The callback returns Unit at once without waiting
 * for it.
 */
package app.insurer.ui;

import androidx.compose.foundation.pager.PagerState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PagerScrollHandler implements Function0 {
    public final int kind;
    public final PagerState pagerState;
    public final CoroutineScope scope;

    public PagerScrollHandler(CoroutineScope scope, PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.pagerState.getCurrentPage() > 0) {
                    // Example: on page 3 the check passes and a coroutine is launched, while on
                    // page 0 nothing happens and only Unit is returned.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> PagerScrollCoroutineKt.PagerScrollCoroutine(this.pagerState, 0, continuation));
                }
                return Unit.INSTANCE;
            case 1:
                if (this.pagerState.getCanScrollBackward()) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> PagerScrollCoroutineKt.PagerScrollCoroutine(this.pagerState, 2, continuation));
                }
                return Unit.INSTANCE;
            default:
                if (this.pagerState.getCanScrollForward()) {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> PagerScrollCoroutineKt.PagerScrollCoroutine(this.pagerState, 3, continuation));
                }
                return Unit.INSTANCE;
        }
    }
}
