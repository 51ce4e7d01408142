/*
 * Wraps three boolean-returning helpers of CoreTextFieldSemanticsModifierNode as a one-argument
 * Kotlin function. Kind 0 takes FillableData, kind 1 takes a List, and any other kind takes an
 * AnnotatedString.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class g_2 implements Function1 {
    // Selects which semantics lambda this instance forwards to.
    public final int a;
    public final CoreTextFieldSemanticsModifierNode b;

    public g_2(CoreTextFieldSemanticsModifierNode node, int kind) {
        a = kind;
        b = node;
    }

    @Override
    public final Object invoke(Object arg) {
        // Every branch assigns this primitive, and it is boxed to Boolean on return because
        // Function1 has to yield an Object.
        boolean result;
        switch (a) {
            case 0:
                result = CoreTextFieldSemanticsModifierNode.e(b, (FillableData) arg);
                break;
            case 1:
                // A raw List is passed, so its elements are not type-checked here.
                result = CoreTextFieldSemanticsModifierNode.l(b, (List) arg);
                break;
            default:
                result = CoreTextFieldSemanticsModifierNode.d(b, (AnnotatedString) arg);
                break;
        }
        return result;
    }
}
