/*
 * Binds one captured object to a variant number and, when invoked with one argument, hands both to
 * one of four static helpers. Target and argument are cast per variant: variant 0 expects a
 * DialogWrapper with a DisposableEffectScope, and any value above 2 expects a Placeable with a
 * PlacementScope.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SwitchedDisposableEffect implements Function1 {
    public final int variant;
    public final Object target;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // If a target does not match its variant's type, it throws ClassCastException here at
        // invoke, not at construction.
        switch (this.variant) {
            case 0:
                return BasicEdgeToEdgeDialog_androidKt.b((DialogWrapper) this.target, (DisposableEffectScope) obj);
            case 1:
                return BasicTooltipKt.g((TooltipState) this.target, (DisposableEffectScope) obj);
            case 2:
                return ChildSemanticsNode.a((SemanticsPropertyReceiver) this.target, (TraversableNode) obj);
            default:
                return TextFieldImplKt.b((Placeable) this.target, (Placeable.PlacementScope) obj);
        }
    }

    public SwitchedDisposableEffect(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }
}
