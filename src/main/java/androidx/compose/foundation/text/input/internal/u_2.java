/*
 * Binds one TextFieldDecoratorModifierNode to one of fourteen no-argument helpers, so each can be
 * handed out as a Kotlin Function0. Two of these helpers sit on separate classes, and the other
 * twelve are static on the node class itself.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

public final class u_2 implements Function0 {
    // Selects which decorator lambda this instance forwards to.
    public final int a;
    public final TextFieldDecoratorModifierNode b;

    /**
     * Kinds 0 to 12 each select a fixed helper, while 13 and every other value reach k.
     */
    public u_2(TextFieldDecoratorModifierNode node, int kind) {
        a = kind;
        b = node;
    }

    /**
     * Each call hands the stored node reference to the helper again; no copy is taken at
     * construction.
     */
    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                // The first two kinds go through separate classes rather than the node class, but
                // they receive the same node.
                return TextFieldDecoratorModifierNode$pointerInputNode$1$1$1$2.f(b);
            case 1:
                return TextFieldDecoratorModifierNode$startInputSession$1$1.g(b);
            case 2:
                return TextFieldDecoratorModifierNode.j(b);
            case 3:
                return TextFieldDecoratorModifierNode.r(b);
            case 4:
                return TextFieldDecoratorModifierNode.z(b);
            case 5:
                return TextFieldDecoratorModifierNode.a(b);
            case 6:
                return TextFieldDecoratorModifierNode.p(b);
            case 7:
                return TextFieldDecoratorModifierNode.t(b);
            case 8:
                return TextFieldDecoratorModifierNode.m(b);
            case 9:
                return TextFieldDecoratorModifierNode.i(b);
            case 10:
                return TextFieldDecoratorModifierNode.f(b);
            case 11:
                return TextFieldDecoratorModifierNode.s(b);
            case 12:
                return TextFieldDecoratorModifierNode.o(b);
            default:
                return TextFieldDecoratorModifierNode.k(b);
        }
    }
}
