/*
 * Acts as a Compose restart callback that redraws the slide-to-unlock button. It calls back into
 * the captured host instance, so the redraw uses that same object, with the colours, label, click
 * action and enabled state of the original call.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes the slide-to-unlock button.
public final class ButtonComposableLambda implements Function2 {

    public final SlideToUnlockUi host;

    /**
     * Colour packed into a long, as Compose represents Color values. textColor uses the same
     * encoding.
     */
    public final long color;

    public final long textColor;

    public final String text;

    public final Function0 onClick;

    public final boolean enabled;

    public final int changed;

    public final int defaults;

    public ButtonComposableLambda(SlideToUnlockUi slideToUnlockUi, long j, long j2, String str, Function0 function0, boolean z3, int changed, int defaults) {
        this.host = slideToUnlockUi;
        this.color = j;
        this.textColor = j2;
        this.text = str;
        this.onClick = function0;
        this.enabled = z3;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the forced bit and normalizes the flags. The defaults mask is forwarded untouched
        // so the same parameters keep their defaults.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.host.Button_vc5YOHI(this.color, this.textColor, this.text, this.onClick, this.enabled, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
