/*
 * Forwards its three arguments, cast to two PointerInputChange values and an Offset, to a single
 * drag-detector helper. With no fields, every instance behaves identically.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function3;

public final class k_2 implements Function3 {
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return DragGestureDetectorKt.p((PointerInputChange) first, (PointerInputChange) second, (Offset) third);
    }
}
