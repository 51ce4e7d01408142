/*
 * Packs eight one-argument callbacks that share a single captured target. invoke() casts the
 * target and the argument to the types its tagged branch needs and forwards both to a helper. The
 * target's type differs by branch, from scroll scopes and nodes to plain functions, so whoever
 * creates an instance must pair each tag with a matching target.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class w_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;

    public w_2(Object target, int i) { this.a = i; this.b = target; }

    @Override
    public final Object invoke(Object argument) {
        switch (this.a) {
            case 0: return Scrollable2DNode$drag$2$1.f((NestedScrollScope) this.b, (DragEvent.DragDelta) argument);
            case 1: return ScrollingLogic2D.a((ScrollingLogic2D) this.b, (Offset) argument);
            case 2: return TransformableNode.a((TransformableNode) this.b, (Offset) argument);
            // Here the order is reversed: the argument goes first and the captured target, cast to
            // Function1, goes second.
            case 3: return ((AnchoredDraggableState.Companion) null).g(argument, (Function1) this.b);
            case 4: return DragGestureDetectorKt.i((Function0) this.b, (PointerInputChange) argument);
            case 5: return DragGestureNode.a((DragGestureNode) this.b, (PointerType) argument);
            case 6: return ScrollableNode.c((ScrollableNode) this.b, (LayoutCoordinates) argument);
            // Tag 7 and every unmatched tag reach this branch, which needs a ScrollingLogic target
            // and an Offset argument.
            default: return ScrollingLogic.a((ScrollingLogic) this.b, (Offset) argument);
        }
    }
}
