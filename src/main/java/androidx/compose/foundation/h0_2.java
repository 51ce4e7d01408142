/*
 * Reads a float from a captured ScrollNode through ScrollNode.b for selector 0, or ScrollNode.d
 * for any other value, and returns it boxed as a Float.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class h0_2 implements Function0 {
    public final ScrollNode b; // scrollNode
    public final int a; // selector

    public h0_2(ScrollNode scrollNode, int selector) {
        this.a = selector;
        this.b = scrollNode;
    }

    @Override
    public final Object invoke() {
        float value;
        switch (a) {
            case 0:
                value = ScrollNode.b(this.b);
                break;
            default:
                value = ScrollNode.d(this.b);
                break;
        }
        // Boxing happens once after the switch because both branches yield a primitive float.
        return Float.valueOf(value);
    }
}
