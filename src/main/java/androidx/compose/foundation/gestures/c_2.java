/*
 * Adapts drag callbacks to Function1 by capturing a node and its drag scope. invoke() passes both,
 * plus its single argument, to one of two static handlers chosen by the tag.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final AnchoredDraggableNode b;
    public final AnchoredDragScope c;

    public c_2(AnchoredDraggableNode anchoredDraggableNode, AnchoredDragScope anchoredDragScope, int i) { this.a = i; this.b = anchoredDraggableNode; this.c = anchoredDragScope; }

    @Override
    public final Object invoke(Object argument) {
        // Tag 0 expects an Offset argument, and any other tag treats it as a DragEvent.DragDelta.
        // A mismatched argument type fails with ClassCastException.
        switch (this.a) {
            case 0: return AnchoredDraggableNode$drag$2.f(this.b, this.c, (Offset) argument);
            default: return AnchoredDraggableNode$drag$2.g(this.b, this.c, (DragEvent.DragDelta) argument);
        }
    }
}
