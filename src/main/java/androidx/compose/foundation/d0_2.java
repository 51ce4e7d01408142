/*
 * Captures an indication and an interaction source and passes them to IndicationKt.b, together
 * with the modifier, composer and change flags received when the function is called.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class d0_2 implements Function3 {
    public final Indication a; // indication
    public final InteractionSource b; // interactionSource

    public d0_2(InteractionSource interactionSource, Indication indication) {
        this.a = indication;
        this.b = interactionSource;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        // The constructor takes the source first but stores the indication in a, and here a is
        // passed first. The third argument is unboxed from Integer, so null would throw
        // NullPointerException.
        return IndicationKt.b(this.a, this.b, (Modifier) modifier, (Composer) composer, ((Integer) changed).intValue());
    }
}
