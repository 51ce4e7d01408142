/*
 * Binds two captured values to one of five static helpers and adds a third argument at call time,
 * with the selector choosing the helper. Cases 1 and the default have the same shape: an
 * interaction source, an interaction, and a Throwable passed in when the function is invoked.
 * Cases 2 and 3 pair a path or a generic outline with a brush and receive the draw scope as the
 * call argument.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    public final int a; // selector
    public final Object b; // first
    public final Object c; // second

    public b_2(int selector, Object first, Object second) {
        this.a = selector;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object input) {
        Object result;
        // In every branch field b fills the first parameter, c the second, and the invocation
        // argument comes last, so the constructor's first and second arguments must match the
        // selected helper.
        switch (a) {
            case 0:
                result = AndroidExternalSurface_androidKt.b((Function1) this.b, (AndroidExternalSurfaceState) this.c, (Context) input);
                break;
            case 1:
                result = AbstractClickableNode.c((MutableInteractionSource) this.b, (PressInteraction.Cancel) this.c, (Throwable) input);
                break;
            case 2:
                result = BorderModifierNode.a((Path) this.b, (Brush) this.c, (ContentDrawScope) input);
                break;
            case 3:
                result = BorderModifierNode.e((Outline.Generic) this.b, (Brush) this.c, (ContentDrawScope) input);
                break;
            // Any selector outside 0 to 3 reaches FocusableNode.a, so an unexpected value does not
            // fail early and only breaks later if the casts do not fit.
            default:
                result = FocusableNode.a((MutableInteractionSource) this.b, (Interaction) this.c, (Throwable) input);
                break;
        }
        return result;
    }
}
