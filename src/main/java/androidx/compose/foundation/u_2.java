/*
 * Captures the settings of a clickable modifier and applies them as a three-argument Kotlin
 * function that receives a Modifier, a Composer and an integer. invoke() passes the eight stored
 * fields a through h in field order, followed by the incoming modifier, the composer and the
 * unboxed integer.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class u_2 implements Function3 {
    public final boolean a;
    public final String b;
    public final Role c;
    public final String d;
    public final Function0 e;
    public final Function0 f;
    public final boolean g;
    public final Function0 h;

    /**
     * Fields are filled out of parameter order: the seventh parameter goes to d, the sixth to h
     * and the last to g. invoke() therefore passes onLongClickLabel fourth and onDoubleClick last.
     */
    public u_2(boolean enabled, String label, Role role, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, String onLongClickLabel, boolean indication) {
        this.a = enabled;
        this.b = label;
        this.c = role;
        this.d = onLongClickLabel;
        this.e = onClick;
        this.f = onLongClick;
        this.g = indication;
        this.h = onDoubleClick;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        return ClickableKt.c(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, modifier, composer, intValue);
    }
}
