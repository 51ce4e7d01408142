/*
 * Pairs a BasicTooltipState with a coroutine scope and, when called, passes both to
 * BasicTooltipKt.h or BasicTooltipKt.b. The constructor that is called sets the selector:
 * state-first gives 0 and scope-first gives 1.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class j_2 implements Function0 {
    public final BasicTooltipState c; // state
    public final CoroutineScope b; // scope
    public final int a; // selector

    public j_2(BasicTooltipState basicTooltipState, CoroutineScope coroutineScope) {
        this.a = 0;
        this.c = basicTooltipState;
        this.b = coroutineScope;
    }

    @Override
    public final Object invoke() {
        // Both helpers get the state first and the scope second, whichever constructor filled the
        // fields.
        switch (a) {
            case 0:
                return BasicTooltipKt.h(this.c, this.b);
            default:
                return BasicTooltipKt.b(this.c, this.b);
        }
    }

    /**
     * Only the argument order distinguishes this constructor from the one above, so swapping the
     * arguments switches the helper that will run.
     */
    public j_2(CoroutineScope coroutineScope, BasicTooltipState basicTooltipState) {
        this.a = 1;
        this.b = coroutineScope;
        this.c = basicTooltipState;
    }
}
