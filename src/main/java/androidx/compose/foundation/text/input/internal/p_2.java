/*
 * Captures a TextFieldCoreModifierNode, an int, a Placeable and a MeasureScope, then adds the
 * placement scope received by a later one-argument call and forwards all five to one of two node
 * helpers. Kind 0 selects b and any other kind selects c, and both take the same arguments in the
 * same order.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class p_2 implements Function1 {
    // Selects which placement lambda this instance forwards to.
    public final int a;
    public final TextFieldCoreModifierNode b;
    public final int c;
    public final Placeable d;
    public final MeasureScope e;

    /**
     * All four values are fixed here, so the later call uses the int, Placeable and scope captured
     * at construction, not any newer ones.
     */
    public p_2(TextFieldCoreModifierNode node, int value, Placeable placeable, MeasureScope scope, int kind) {
        a = kind;
        b = node;
        c = value;
        d = placeable;
        e = scope;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (a) {
            case 0:
                {
                    MeasureScope measureScope = this.e;
                    // Only the argument is cast; anything other than a PlacementScope throws
                    // ClassCastException before the helper runs.
                    Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
                    return TextFieldCoreModifierNode.b(b, c, d, measureScope, placementScope);
                }
            default:
                {
                    MeasureScope measureScope = this.e;
                    Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
                    return TextFieldCoreModifierNode.c(b, c, d, measureScope, placementScope);
                }
        }
    }
}
