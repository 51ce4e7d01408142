/*
 * Defers a call on a captured AnchoredDraggableState. invoke() hands the state to one of four
 * static helpers chosen by the tag, so one class covers four zero-argument callbacks.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final AnchoredDraggableState b;

    public e_2(AnchoredDraggableState anchoredDraggableState, int i) { this.a = i; this.b = anchoredDraggableState; }

    @Override
    public final Object invoke() {
        // Any tag above 2, or below 0, runs the default branch.
        switch (this.a) {
            case 0: return AnchoredDraggableState$anchoredDrag$2.f(this.b);
            case 1: return AnchoredDraggableState$anchoredDrag$4.f(this.b);
            case 2: return AnchoredDraggableState.a(this.b);
            default: return AnchoredDraggableState.d(this.b);
        }
    }
}
