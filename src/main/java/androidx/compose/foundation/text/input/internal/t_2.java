/*
 * Defers a call that passes a TextFieldDecoratorModifierNode and an int to helper q for kind 0, or
 * to helper y for any other kind.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

public final class t_2 implements Function0 {
    // Selects which decorator lambda this instance forwards to.
    public final int a;
    public final TextFieldDecoratorModifierNode b;
    public final int c;

    /**
     * The int is fixed here and passed unchanged on every call, so t_2(node, 3, 1) always calls
     * y(node, 3).
     */
    public t_2(TextFieldDecoratorModifierNode node, int value, int kind) {
        a = kind;
        b = node;
        c = value;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return TextFieldDecoratorModifierNode.q(b, c);
            default:
                return TextFieldDecoratorModifierNode.y(b, c);
        }
    }
}
