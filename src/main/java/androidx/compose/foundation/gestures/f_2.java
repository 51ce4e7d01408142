/*
 * Gathers twenty-six one-argument callbacks into one Function1. Its only field is the tag, so an
 * instance carries no captured state, and equal tags give identical behaviour. invoke() routes the
 * single argument to the static or Companion helper for that tag. Most branches cast the argument
 * to the helper's parameter type first.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.unit.Velocity;

import kotlin.jvm.functions.Function1;

public final class f_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;

    public f_2(int i) { this.a = i; }

    @Override
    public final Object invoke(Object argument) {
        // When the cast does not match the tag, a ClassCastException is thrown before any helper
        // runs. Cases 4, 5 and 8 through 12 pass the argument uncast as a plain Object.
        switch (this.a) {
            // Tags 0 and 1 call the same converter class with different input types: 0 takes an
            // AnimationData and 1 takes an AnimationVector4D.
            case 0: return AnimationDataConverter.b((AnimationData) argument);
            case 1: return AnimationDataConverter.a((AnimationVector4D) argument);
            case 2: return MouseWheelScrollingLogic$busyReceive$2$job$1.f((Long) argument);
            case 3: return AnchoredDraggableDefaults.a((Float) argument);
            case 4: return AnchoredDraggableKt.c(argument);
            case 5: return AnchoredDraggableKt.e(argument);
            case 6: return AnchoredDraggableKt.b((PointerType) argument);
            case 7: return AnchoredDraggableKt.a((Integer) argument);
            case 8: return AnchoredDraggableState.c(argument);
            case 9: return AnchoredDraggableState.b(argument);
            case 10: return ((AnchoredDraggableState.Companion) null).f(argument);
            case 11: return ((AnchoredDraggableState.Companion) null).e(argument);
            case 12: return ((AnchoredDraggableState.Companion) null).c(argument);
            case 13: return BringIntoViewSpec_androidKt.a((CompositionLocalAccessorScope) argument);
            // Tags 14 through 17 all take an Offset but call four different helpers, so the tag,
            // not the argument type, decides the branch.
            case 14: return DragGestureDetectorKt.r((Offset) argument);
            case 15: return DragGestureDetectorKt.q((Offset) argument);
            case 16: return DragGestureDetectorKt.g((Offset) argument);
            case 17: return DragGestureDetectorKt.j((Offset) argument);
            case 18: return DragGestureDetectorKt.m((PointerInputChange) argument);
            case 19: return Draggable2DElement.a((PointerType) argument);
            case 20: return Draggable2DKt.a((Offset) argument);
            case 21: return Draggable2DKt.c((Velocity) argument);
            case 22: return DraggableElement.a((PointerType) argument);
            case 23: return ScrollableKt.a((PointerType) argument);
            case 24: return TargetedFlingBehaviorKt.a((Float) argument);
            // Any tag from 25 upward, or below 0, lands here and requires an Offset argument.
            default: return TransformableKt.a((Offset) argument);
        }
    }
}
