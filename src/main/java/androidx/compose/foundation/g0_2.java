/*
 * Places a captured Placeable through one of two helpers, ScrollNode.c or
 * MinimumInteractiveModifierNode.a, when given a placement scope. The selector is not a
 * constructor argument. The constructor that is called fixes it, and the two constructors differ
 * only in parameter order.
 */
package androidx.compose.foundation;

import androidx.compose.material3.MinimumInteractiveModifierNode;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class g0_2 implements Function1 {
    public final Placeable c; // placeable
    public final int b;
    public final int d;
    public final int a; // selector

    /**
     * Placeable-first order sets selector 0, which routes to ScrollNode.c.
     */
    public g0_2(Placeable placeable, int first, int second) {
        this.a = 0;
        this.c = placeable;
        this.b = first;
        this.d = second;
    }

    @Override
    public final Object invoke(Object scope) {
        Object result;
        // Both branches pass b, c and d in the same positions, followed by the scope cast to
        // Placeable.PlacementScope. Only the target differs.
        switch (this.a) {
            case 0:
                int scrollValue = this.d;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
                result = ScrollNode.c(this.b, this.c, scrollValue, placementScope);
                break;
            default:
                int interactiveValue = this.d;
                Placeable.PlacementScope interactiveScope = (Placeable.PlacementScope) scope;
                result = MinimumInteractiveModifierNode.a(this.b, this.c, interactiveValue, interactiveScope);
                break;
        }
        return result;
    }

    /**
     * Int-first order sets selector 1, which routes to MinimumInteractiveModifierNode.a. The
     * fields are still filled the same way, with b the first int and d the second.
     */
    public g0_2(int first, Placeable placeable, int second) {
        this.a = 1;
        this.b = first;
        this.c = placeable;
        this.d = second;
    }
}
