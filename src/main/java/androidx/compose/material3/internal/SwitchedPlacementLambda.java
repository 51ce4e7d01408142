/*
 * Captures a Placeable and one int and, given a PlacementScope, forwards all three to one of two
 * AccessibilityUtilKt placement helpers.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class SwitchedPlacementLambda implements Function1 {
    public final int variant;
    public final Placeable placeable;
    public final int value;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                int value = this.value;
                return AccessibilityUtilKt.e(this.placeable, value, (Placeable.PlacementScope) obj);
            default:
                return AccessibilityUtilKt.b(this.placeable, this.value, (Placeable.PlacementScope) obj);
        }
    }

    /**
     * The int value comes before the variant. For example, new SwitchedPlacementLambda(p, 8, 0)
     * stores value 8 and routes to e, while variant 1 or any non-zero value routes to b.
     */
    public SwitchedPlacementLambda(Placeable placeable, int i, int i2) {
        this.variant = i2;
        this.placeable = placeable;
        this.value = i;
    }
}
