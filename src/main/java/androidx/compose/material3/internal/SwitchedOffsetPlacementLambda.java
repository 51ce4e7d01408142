/*
 * Captures a Placeable and two floats and, given a PlacementScope, forwards them to the placement
 * helper of DraggableAnchorsNode or DraggableAnchorsNodeV2.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class SwitchedOffsetPlacementLambda implements Function1 {
    public final int variant;
    public final Placeable placeable;
    public final float first;
    public final float second;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 selects DraggableAnchorsNode, and 1 or any other value selects the V2 node. Both
        // branches pass first and second in that order.
        switch (this.variant) {
            case 0:
                float secondValue = this.second;
                return DraggableAnchorsNode.a(this.placeable, this.first, secondValue, (Placeable.PlacementScope) obj);
            default:
                float secondValueV2 = this.second;
                return DraggableAnchorsNodeV2.a(this.placeable, this.first, secondValueV2, (Placeable.PlacementScope) obj);
        }
    }

    public SwitchedOffsetPlacementLambda(Placeable placeable, float f, float f2, int i) {
        this.variant = i;
        this.placeable = placeable;
        this.first = f;
        this.second = f2;
    }
}
