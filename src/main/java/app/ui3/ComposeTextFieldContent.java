/*
 * Captures every argument of one ComposeTextField call and repeats that call with the same values
 * whenever it is invoked with a Composer. Only the change flags are rewritten on the way; all
 * other fields pass through as stored.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeTextFieldContent implements Function2 {
    public final Modifier modifier;
    public final long textColor;
    public final String value;
    public final String label;
    public final int maxLength;
    public final Function1 onValueChanged;
    public final int keyboardType;
    public final int imeAction;
    public final Integer leadingIcon;
    public final int changed;
    /**
     * defaults goes to the call untouched, unlike changed.
     */
    public final int defaults;

    public ComposeTextFieldContent(Modifier modifier, long textColor, String value, String label, int maxLength,
            Function1 onValueChanged, int keyboardType, int imeAction, Integer leadingIcon, int changed, int defaults) {
        this.modifier = modifier;
        this.textColor = textColor;
        this.value = value;
        this.label = label;
        this.maxLength = maxLength;
        this.onValueChanged = onValueChanged;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.leadingIcon = leadingIcon;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is unboxed but not used; only the stored flags reach the
        // call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before conversion, so stored flags of 6 become 7; the result then goes
        // through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        InputComposablesKt.ComposeTextField_oyzilfk(this.modifier, this.textColor, this.value, this.label, this.maxLength,
                this.onValueChanged, this.keyboardType, this.imeAction, this.leadingIcon, composer, updateChangedFlags,
                this.defaults);
        return Unit.INSTANCE;
    }
}
