/*
 * Wraps one AnchoredDraggableState and a variant number as a no-argument Kotlin function. Each
 * invoke passes the stored state to one of five static helpers, and the variant decides which one.
 */
package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function0;

public final class SwitchedAnchorsSupplier implements Function0 {
    public final int variant;
    public final AnchoredDraggableState state;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 to 3 each pick their own helper. Every other value, such as 4 or -1, falls to
        // the default branch and calls AnchoredDraggableState.c.
        switch (this.variant) {
            case 0:
                return AnchoredDraggableState$anchoredDrag$2.f(this.state);
            case 1:
                return AnchoredDraggableState$anchoredDrag$4.f(this.state);
            case 2:
                return AnchoredDraggableState.a(this.state);
            case 3:
                return AnchoredDraggableState.f(this.state);
            default:
                return AnchoredDraggableState.c(this.state);
        }
    }

    public SwitchedAnchorsSupplier(AnchoredDraggableState anchoredDraggableState, int i) {
        this.variant = i;
        this.state = anchoredDraggableState;
    }
}
