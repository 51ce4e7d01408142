/*
 * Adapts a three-argument Kotlin function call, with two Integers and a Boolean, to a helper on
 * one of two node types held as a DelegatingNode. Kind 0 uses the
 * CoreTextFieldSemanticsModifierNode helper, and any other kind uses the
 * TextFieldDecoratorModifierNode helper.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.node.DelegatingNode;

import kotlin.jvm.functions.Function3;

public final class h_2 implements Function3 {
    // 0 forwards to the semantics node, otherwise to the decorator node.
    public final int a;
    /**
     * Held under the shared DelegatingNode type. The concrete subtype must match the kind, or the
     * cast in invoke throws ClassCastException.
     */
    public final DelegatingNode b;

    public h_2(DelegatingNode node, int kind) {
        a = kind;
        b = node;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        boolean result;
        switch (a) {
            case 0:
                result = CoreTextFieldSemanticsModifierNode.c((CoreTextFieldSemanticsModifierNode) b, (Integer) first,
                        (Integer) second, (Boolean) third);
                break;
            default:
                result = TextFieldDecoratorModifierNode.h((TextFieldDecoratorModifierNode) b, (Integer) first,
                        (Integer) second, (Boolean) third);
                break;
        }
        // The boolean result is boxed on return because Function3 yields an Object.
        return result;
    }
}
