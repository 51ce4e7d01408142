/*
 * Makes a two-float predicate from a captured node. invoke() casts the node to the subtype the tag
 * needs, forwards both Float arguments, and boxes the boolean result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function2;

public final class v implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    /**
     * Declared as DragGestureNode, but each branch casts it to Scrollable2DNode or ScrollableNode.
     * The stored node must therefore be the subtype its tag expects.
     */
    public final DragGestureNode b;

    public v(DragGestureNode dragGestureNode, int i) { this.a = i; this.b = dragGestureNode; }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0: return Boolean.valueOf(Scrollable2DNode.c((Scrollable2DNode) this.b, (Float) first, (Float) second));
            default: return Boolean.valueOf(ScrollableNode.d((ScrollableNode) this.b, (Float) first, (Float) second));
        }
    }
}
