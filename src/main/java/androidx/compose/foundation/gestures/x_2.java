/*
 * Defers one of two calls on a captured ScrollableNode so it can be handed out as a plain
 * Function0. Tag 0 selects one static helper and any other tag selects the other.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class x_2 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final ScrollableNode b;

    public x_2(ScrollableNode scrollableNode, int i) { this.a = i; this.b = scrollableNode; }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: return ScrollableNode.e(this.b);
            default: return ScrollableNode.b(this.b);
        }
    }
}
