/*
 * Captures one String and, given a SemanticsPropertyReceiver, passes both to a helper. Variant 0
 * uses the tooltip popup helper, and any other variant uses TextFieldImplKt.g.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SwitchedStringSemanticsLambda implements Function1 {
    public final int variant;
    public final String text;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return BasicTooltipKt$TooltipPopup$2.a(this.text, (SemanticsPropertyReceiver) obj);
            default:
                return TextFieldImplKt.g(this.text, (SemanticsPropertyReceiver) obj);
        }
    }

    /**
     * The String comes first and the variant second.
     */
    public SwitchedStringSemanticsLambda(String str, int i) {
        this.variant = i;
        this.text = str;
    }
}
