/*
 * Captures three untyped objects and, on invoke, passes them with the one argument to one of five
 * helpers picked by the variant. Each variant casts the three to its own types. Variants 0 and 1
 * expect a MeasureScope, a node and a Placeable. Variant 2 expects a LifecycleOwner and two
 * functions, and variant 3 a String, CoroutineScope and TooltipState. Any other value expects a
 * label position with two states, and receives a Size.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SwitchedPlacementLambdaTriple implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return DraggableAnchorsNode.b((MeasureScope) this.first, (DraggableAnchorsNode) this.second, (Placeable) this.third, (Placeable.PlacementScope) obj);
            case 1:
                return DraggableAnchorsNodeV2.b((MeasureScope) this.first, (DraggableAnchorsNodeV2) this.second, (Placeable) this.third, (Placeable.PlacementScope) obj);
            case 2:
                return AccessibilityServiceStateProvider_androidKt.b((LifecycleOwner) this.first, (Function1) this.second, (Function0) this.third, (DisposableEffectScope) obj);
            case 3:
                return BasicTooltipKt.d((String) this.first, (CoroutineScope) this.second, (TooltipState) this.third, (SemanticsPropertyReceiver) obj);
            default:
                return TextFieldImplKt.i((TextFieldLabelPosition) this.first, (State) this.second, (MutableState) this.third, (Size) obj);
        }
    }

    /**
     * The variant is the third parameter, between the second and third captured objects. So new
     * SwitchedPlacementLambdaTriple(a, b, 3, c) stores first a, second b, third c and variant 3.
     */
    public SwitchedPlacementLambdaTriple(Object obj, Object obj2, int i, Object obj3) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
