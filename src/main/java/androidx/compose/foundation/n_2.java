/*
 * Stores the ten arguments of a tooltip composable call and replays that call as a two-argument
 * Kotlin function that receives a Composer and an integer. invoke() passes the fields b through j
 * in order and then the live composer and the unboxed integer. The selector only chooses between
 * two entry points that take the same argument list.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

public final class n_2 implements Function2 {
    // Selects which composable call invoke() makes.
    public final int a;
    public final PopupPositionProvider b;
    public final Function2 c;
    public final BasicTooltipState d;
    public final Modifier e;
    public final boolean f;
    public final boolean g;
    public final Function2 h;
    public final int i;
    public final int j;

    /**
     * Fields are stored in parameter order, except the selector: it is the last parameter here but
     * the first field invoke() reads.
     */
    public n_2(PopupPositionProvider positionProvider, Function2 content, BasicTooltipState state, Modifier modifier, boolean isPersistent, boolean isVisible, Function2 extraContent, int changed, int defaultMask, int classId) {
        this.a = classId;
        this.b = positionProvider;
        this.c = content;
        this.d = state;
        this.e = modifier;
        this.f = isPersistent;
        this.g = isVisible;
        this.h = extraContent;
        this.i = changed;
        this.j = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 reaches the first call. Every other selector value, such as 1 or 7, takes the
        // default branch. A non-Integer changedArg throws ClassCastException in either branch.
        switch (this.a) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return BasicTooltipKt.i(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, composer, intValue);
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                return BasicTooltip_androidKt.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, composer2, intValue2);
        }
    }
}
