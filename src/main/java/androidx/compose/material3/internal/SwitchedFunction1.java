/*
 * Captures two objects and sends a one-argument call to one of four helpers chosen by the variant,
 * passing the two captured objects first and the argument last. Variant 0 takes a Lifecycle.Event
 * with a Listener and an AccessibilityManager. Variant 1 takes a FocusState with a CoroutineScope
 * and a TooltipState. Variants 2 and 3 pair a ColorProducer with a DrawScope or a CacheDrawScope.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.material3.TooltipState;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SwitchedFunction1 implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.e((Listener) this.first, (AccessibilityManager) this.second, (Lifecycle.Event) obj);
            case 1:
                return BasicTooltipKt.e((CoroutineScope) this.first, (TooltipState) this.second, (FocusState) obj);
            case 2:
                return TextFieldImplKt.c((Outline) this.first, (ColorProducer) this.second, (DrawScope) obj);
            default:
                return TextFieldImplKt.h((Shape) this.first, (ColorProducer) this.second, (CacheDrawScope) obj);
        }
    }

    /**
     * Here the variant is the first parameter, unlike most sibling classes in this package, which
     * take it last.
     */
    public SwitchedFunction1(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }
}
