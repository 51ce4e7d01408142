/*
 * Defers one of three node actions as a no-argument Kotlin function. The selector and a node are
 * fixed at construction, and invoke() casts the node to the type its branch needs before calling
 * the matching static helper.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class y_2 implements Function0 {
    // Selects which node action invoke() runs.
    public final int a;
    public final Modifier.Node b;

    /**
     * The node's runtime class must match the selector, for example a CombinedClickableNode for 0.
     * Otherwise invoke() throws ClassCastException.
     */
    public y_2(int classId, Modifier.Node node) {
        this.a = classId;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        int i = this.a;
        Modifier.Node node = this.b;
        switch (i) {
            case 0:
                return CombinedClickableNode.d((CombinedClickableNode) node);
            case 1:
                return MarqueeModifierNode$runAnimation$2.f((MarqueeModifierNode) node);
            default:
                return ScrollableAreaNode.a((ScrollableAreaNode) node);
        }
    }
}
