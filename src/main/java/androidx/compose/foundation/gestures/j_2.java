/*
 * Implements a three-argument callback around one captured target. invoke() passes that target
 * first, then the three arguments, to one of two static helpers depending on the tag.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class j_2 implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;

    public j_2(Object target, int i) { this.a = i; this.b = target; }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.a) {
            // Tag 0 needs a Function1 target and arguments of PointerInputChange,
            // PointerInputChange and Offset. Any other tag needs a State target and arguments of
            // Float, Offset and Float.
            case 0: return DragGestureDetectorKt.o((Function1) this.b, (PointerInputChange) first, (PointerInputChange) second, (Offset) third);
            default: return TransformableStateKt.a((State) this.b, (Float) first, (Offset) second, (Float) third);
        }
    }
}
