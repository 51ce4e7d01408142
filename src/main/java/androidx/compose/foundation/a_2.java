/*
 * Wraps an AbstractClickableNode as a no-argument function that calls one of two static helpers on
 * that node, chosen by the selector fixed at construction.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final AbstractClickableNode b; // node
    public final int a; // selector

    public a_2(AbstractClickableNode abstractClickableNode, int selector) {
        this.a = selector;
        this.b = abstractClickableNode;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls AbstractClickableNode.a, and every other value, not only 1, goes to
        // AbstractClickableNode.b.
        switch (a) {
            case 0:
                return AbstractClickableNode.a(this.b);
            default:
                return AbstractClickableNode.b(this.b);
        }
    }
}
