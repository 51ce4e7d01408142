/*
 * Binds one CoreTextFieldSemanticsModifierNode to one of eight of its static helpers, so the pair
 * can be passed around as a no-argument Kotlin function. Only a reference to the node is kept, not
 * a copy, and the same node goes to the helper on every call.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0 {
    // Selects which semantics lambda this instance forwards to.
    public final int a;
    public final CoreTextFieldSemanticsModifierNode b;

    /**
     * Kinds 0 to 6 each select a fixed helper, while 7 and any other value go to k.
     */
    public f_2(CoreTextFieldSemanticsModifierNode node, int kind) {
        a = kind;
        b = node;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.g(b);
            case 1:
                return CoreTextFieldSemanticsModifierNode.a(b);
            case 2:
                return CoreTextFieldSemanticsModifierNode.j(b);
            case 3:
                return CoreTextFieldSemanticsModifierNode.h(b);
            case 4:
                return CoreTextFieldSemanticsModifierNode.m(b);
            case 5:
                return CoreTextFieldSemanticsModifierNode.i(b);
            case 6:
                return CoreTextFieldSemanticsModifierNode.f(b);
            default:
                return CoreTextFieldSemanticsModifierNode.k(b);
        }
    }
}
