/*
 * Applies a captured string to a semantics receiver through one of three helpers, on the tooltip,
 * canvas or image side, chosen by the selector.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class i_2 implements Function1 {
    public final String b; // text
    public final int a; // selector

    public i_2(String text, int selector) {
        this.a = selector;
        this.b = text;
    }

    @Override
    public final Object invoke(Object receiver) {
        Object result;
        // Selector 0 goes to BasicTooltipKt.e and 1 to CanvasKt.b. Selector 2, and any larger or
        // negative value, goes to ImageKt.b.
        switch (a) {
            case 0:
                result = BasicTooltipKt.e(this.b, (SemanticsPropertyReceiver) receiver);
                break;
            case 1:
                result = CanvasKt.b(this.b, (SemanticsPropertyReceiver) receiver);
                break;
            default:
                result = ImageKt.b(this.b, (SemanticsPropertyReceiver) receiver);
                break;
        }
        return result;
    }
}
