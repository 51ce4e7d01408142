/*
 * Captures two colours as raw long values, an interaction source and two MutableState holders. It
 * feeds them, together with a composable content slot, to one of two VehicleViewKt field
 * functions. Both kinds receive the same captured values, so the kind only decides which function
 * runs.
 */
package app.vehicle.selection;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class InteractionSlotLambda implements Function3 {
    public final long color;
    public final MutableInteractionSource interactionSource;
    public final MutableState hoverState;
    public final long tint;
    public final MutableState pressedState;
    public final int kind;

    public InteractionSlotLambda(long j, MutableInteractionSource mutableInteractionSource, MutableState mutableState, long j2, MutableState mutableState2, int i) {
        this.kind = i;
        this.color = j;
        this.interactionSource = mutableInteractionSource;
        this.hoverState = mutableState;
        this.tint = j2;
        this.pressedState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The fields are copied into locals before the switch, so both branches pass the same
        // values in the same order: color, source, hover state, tint, pressed state.
        int i = this.kind;
        long j = this.color;
        MutableState mutableState = this.hoverState;
        MutableState mutableState2 = this.pressedState;
        long j2 = this.tint;
        MutableInteractionSource mutableInteractionSource = this.interactionSource;
        switch (i) {
            case 0:
                // The first argument is the inner composable content and must be a Function2, and
                // the third must be an Integer.
                Function2 content = (Function2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return VehicleViewKt.plateSuffixField(j, mutableInteractionSource, mutableState, j2, mutableState2, content, composer, intValue);
            // Every kind other than 0 reaches plateMainField.
            default:
                Function2 content2 = (Function2) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return VehicleViewKt.plateMainField(j, mutableInteractionSource, mutableState, j2, mutableState2, content2, composer2, intValue2);
        }
    }
}
