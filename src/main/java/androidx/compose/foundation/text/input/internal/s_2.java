/*
 * Binds a boolean and a TextFieldDecoratorModifierNode to three boolean-returning decorator
 * helpers, exposing each as a one-argument Kotlin function. The argument is FillableData for kind
 * 0 and an AnnotatedString for every other kind. Every helper receives the flag first, ahead of
 * the node and the argument.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class s_2 implements Function1 {
    // Selects which decorator lambda this instance forwards to.
    public final int a;
    public final boolean b;
    public final TextFieldDecoratorModifierNode c;

    /**
     * Kind 1 selects helper l, and any value other than 0 or 1 selects c; both of these take an
     * AnnotatedString.
     */
    public s_2(boolean flag, TextFieldDecoratorModifierNode node, int kind) {
        a = kind;
        b = flag;
        c = node;
    }

    @Override
    public final Object invoke(Object arg) {
        // Declared before the switch and assigned in every branch, so the single return boxes
        // whichever result was produced.
        boolean result;
        switch (a) {
            case 0:
                {
                    TextFieldDecoratorModifierNode node = this.c;
                    FillableData data = (FillableData) arg;
                    result = TextFieldDecoratorModifierNode.x(b, node, data);
                    break;
                }
            case 1:
                {
                    TextFieldDecoratorModifierNode node = this.c;
                    AnnotatedString string = (AnnotatedString) arg;
                    result = TextFieldDecoratorModifierNode.l(b, node, string);
                    break;
                }
            default:
                {
                    TextFieldDecoratorModifierNode node = this.c;
                    AnnotatedString string = (AnnotatedString) arg;
                    result = TextFieldDecoratorModifierNode.c(b, node, string);
                    break;
                }
        }
        return result;
    }
}
