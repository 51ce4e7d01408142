/*
 * Wraps a MagnifierNode as a no-argument function that calls MagnifierNode.a, b or c on it.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class e0_2 implements Function0 {
    public final MagnifierNode b; // magnifierNode
    public final int a; // selector

    public e0_2(MagnifierNode magnifierNode, int selector) {
        this.a = selector;
        this.b = magnifierNode;
    }

    @Override
    public final Object invoke() {
        // Selector 0 picks a and 1 picks b, and every other value, including negatives, lands on
        // c.
        switch (a) {
            case 0:
                return MagnifierNode.a(this.b);
            case 1:
                return MagnifierNode.b(this.b);
            default:
                return MagnifierNode.c(this.b);
        }
    }
}
