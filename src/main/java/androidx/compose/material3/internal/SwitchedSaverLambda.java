/*
 * A stateless two-argument function with two branches. Variant 0 calls the AnchoredDraggableState
 * companion's a with a SaverScope and a state. Any other variant returns
 * DropdownMenuPositionProvider.a of two IntRects.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.unit.IntRect;

import kotlin.jvm.functions.Function2;

public final class SwitchedSaverLambda implements Function2 {
    public final int variant;

    public SwitchedSaverLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Companion member called through a typed null reference.
                AnchoredDraggableState.Companion companion = null;
                return companion.a((SaverScope) obj, (AnchoredDraggableState) obj2);
            default:
                // Both arguments must be IntRect here, or the cast throws ClassCastException.
                return DropdownMenuPositionProvider.a((IntRect) obj, (IntRect) obj2);
        }
    }
}
