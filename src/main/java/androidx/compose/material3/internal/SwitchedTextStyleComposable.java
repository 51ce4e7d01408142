/*
 * Forwards a long color value, a TextStyle, a content function and a changed mask, together with
 * the incoming Composer and int, to one of two helpers. Variant 0 uses
 * ProvideContentColorTextStyleKt.a, and any other variant uses TextFieldImplKt.e.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class SwitchedTextStyleComposable implements Function2 {
    public final int variant;
    public final long color;
    public final TextStyle textStyle;
    public final Function2 content;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ProvideContentColorTextStyleKt.a(this.color, this.textStyle, this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TextFieldImplKt.e(this.color, this.textStyle, this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The variant is the last parameter, after the changed mask. For example, new
     * SwitchedTextStyleComposable(c, s, f, 5, 0) stores changed 5 and variant 0.
     */
    public SwitchedTextStyleComposable(long j2, TextStyle textStyle, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.color = j2;
        this.textStyle = textStyle;
        this.content = function2;
        this.changed = i;
    }
}
