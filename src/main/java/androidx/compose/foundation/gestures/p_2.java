/*
 * Defers one of two calls on a captured DragGestureNode, both routed to helpers of
 * DragGestureNode$initializePointerInputNode$1. Tag 0 selects one helper and any other tag selects
 * the other.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class p_2 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final DragGestureNode b;

    public p_2(DragGestureNode dragGestureNode, int i) { this.a = i; this.b = dragGestureNode; }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: return DragGestureNode$initializePointerInputNode$1.e(this.b);
            default: return DragGestureNode$initializePointerInputNode$1.b(this.b);
        }
    }
}
