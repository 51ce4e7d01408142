/*
 * Turns a captured State into a one-argument callback. invoke() passes the State and the argument
 * to one of four helpers: tags 0 and 2 take an Offset, the rest a float.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class r_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final State b;

    public r_2(State state, int i) { this.a = i; this.b = state; }

    @Override
    public final Object invoke(Object argument) {
        switch (this.a) {
            case 0: return Draggable2DKt.b(this.b, (Offset) argument);
            // The Float argument is unboxed here, so a null argument throws NullPointerException
            // before the helper runs. The default branch behaves the same way.
            case 1: return DraggableKt.a(this.b, ((Float) argument).floatValue());
            case 2: return Scrollable2DStateKt.a(this.b, (Offset) argument);
            default: return ScrollableStateKt.a(this.b, ((Float) argument).floatValue());
        }
    }
}
