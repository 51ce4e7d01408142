/*
 * Captures two objects and, when invoked with no arguments, passes them to one of four helpers
 * picked by the variant. Each variant casts the pair to its own types: a Listener and an
 * AccessibilityManager; an AnchoredDraggableState and any object; an AnimatedShapeSource and a
 * RoundedCornerShape; or, for any value other than 0 to 2, a CoroutineScope and a TooltipState.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TooltipState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import shape.AnimatedShapeSource;

public final class SwitchedSupplierWithArgs implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.g((Listener) this.first, (AccessibilityManager) this.second);
            case 1:
                // second is passed without a cast, so any object is accepted here.
                return AnchoredDraggableState.e((AnchoredDraggableState) this.first, this.second);
            case 2:
                return AnimatedShapeKt.a((AnimatedShapeSource) this.first, (RoundedCornerShape) this.second);
            default:
                return BasicTooltipKt.c((CoroutineScope) this.first, (TooltipState) this.second);
        }
    }

    public SwitchedSupplierWithArgs(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }
}
