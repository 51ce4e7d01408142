/*
 * Wraps a captured Function2 as a one-argument callback over a PointerInputChange. invoke() passes
 * the function and the change to one of three drag-detector helpers chosen by the tag.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class l_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Function2 b;

    /**
     * Unlike the other wrappers here, this constructor takes the tag first, so callers must pass
     * (tag, function).
     */
    public l_2(int i, Function2 function) { this.a = i; this.b = function; }

    @Override
    public final Object invoke(Object argument) {
        switch (this.a) {
            case 0: return DragGestureDetectorKt$detectDragGesturesAfterLongPress$5.f(this.b, (PointerInputChange) argument);
            case 1: return DragGestureDetectorKt$detectHorizontalDragGestures$5.g(this.b, (PointerInputChange) argument);
            default: return DragGestureDetectorKt$detectVerticalDragGestures$5.g(this.b, (PointerInputChange) argument);
        }
    }
}
