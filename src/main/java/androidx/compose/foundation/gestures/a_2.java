/*
 * Wraps three zero-argument calls behind one Function0. The constructor stores a tag and one
 * shared target, and invoke() casts that target to the type the tagged branch needs before
 * forwarding it.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.unit.Density;

import animation.AnimatedShapeSource;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;

    public a_2(Object target, int i) { this.a = i; this.b = target; }

    @Override
    public final Object invoke() {
        // Tags 0 and 1 map directly. Every other value, for example 2 or 7, reaches the default
        // branch, which needs a Scrollable2DNode target.
        switch (this.a) {
            case 0: return AnchoredDraggableKt.d((Density) this.b);
            case 1: return MouseWheelScrollingLogic.b((AnimatedShapeSource) this.b);
            default: return Scrollable2DNode.b((Scrollable2DNode) this.b);
        }
    }
}
