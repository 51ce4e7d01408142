/*
 * Routes one-argument calls to nine unrelated static helpers across the foundation package, using
 * the selector given at construction to pick one. The instance holds no other state, so a given
 * selector always reaches the same helper. Each branch casts the argument to the type its helper
 * expects, so an argument of the wrong type for the selector throws ClassCastException.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class b0_2 implements Function1 {
    public final int a; // selector

    public b0_2(int selector) {
        this.a = selector;
    }

    @Override
    public final Object invoke(Object input) {
        Object result;
        // Selectors 0 through 7 each name one helper, and every other value, including negatives,
        // goes to ScrollState.d, which needs an Integer.
        switch (a) {
            case 0:
                result = ImageKt$Image$1$1.a((Placeable.PlacementScope) input);
                break;
            case 1:
                // The argument is cast to Long, so a boxed Integer passed here throws instead of
                // widening.
                result = MagnifierNode$onAttach$1.f((Long) input);
                break;
            case 2:
                result = AndroidExternalSurface_androidKt.f((SurfaceView) input);
                break;
            case 3:
                result = AndroidExternalSurface_androidKt.c((Context) input);
                break;
            case 4:
                result = AndroidExternalSurface_androidKt.a((TextureView) input);
                break;
            case 5:
                result = BorderKt.b((ContentDrawScope) input);
                break;
            case 6:
                result = OverscrollKt.a((CompositionLocalAccessorScope) input);
                break;
            case 7:
                result = ProgressSemanticsKt.b((SemanticsPropertyReceiver) input);
                break;
            default:
                result = ScrollState.d((Integer) input);
                break;
        }
        // Every branch assigns result and then breaks, so the single return sends back whatever
        // the chosen helper produced.
        return result;
    }
}
