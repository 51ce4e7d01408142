/*
 * A stateless one-argument function whose variant picks one of eight static helpers. Variants 4
 * and 5 pass the argument uncast to AnchoredDraggableState. Variant 1 casts it to a
 * Lifecycle.Event, and the default to a TraversableNode. Variants 0, 2, 3 and 6 cast it to a
 * SemanticsPropertyReceiver.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

public final class SwitchedSemanticsLambda implements Function1 {
    public final int variant;

    public SwitchedSemanticsLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return BasicEdgeToEdgeDialog_androidKt$BasicEdgeToEdgeDialog$dialog$1$1$1.a((SemanticsPropertyReceiver) obj);
            case 1:
                return AccessibilityServiceStateProvider_androidKt.c((Lifecycle.Event) obj);
            case 2:
                return AccessibilityUtilKt.c((SemanticsPropertyReceiver) obj);
            case 3:
                return AccessibilityUtilKt.a((SemanticsPropertyReceiver) obj);
            case 4:
                // There is no cast here, so any object reaches the helper, and this branch cannot
                // throw ClassCastException itself.
                return AnchoredDraggableState.b(obj);
            case 5:
                return AnchoredDraggableState.d(obj);
            case 6:
                return ChildParentSemanticsKt.a((SemanticsPropertyReceiver) obj);
            default:
                return ChildSemanticsNode.b((TraversableNode) obj);
        }
    }
}
