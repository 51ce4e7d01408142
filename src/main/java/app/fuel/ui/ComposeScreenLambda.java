/*
 * Holds the arguments of one composable call so the Compose runtime can replay it. invoke takes
 * the Composer and a boxed int and recomputes the changed mask from the captured one. It then
 * passes the same modifier, three strings, action and flags to FuelingErrorScreen when kind is 0,
 * or to SlideConfirmView for any other kind.
 */
package app.fuel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import components.SlideConfirmViewKt;

// Recomposition entry for a screen taking a modifier, three texts and an action; the kind picks the screen.
public final class ComposeScreenLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String value1;
    public final String value2;
    public final String value3;
    public final Function0 action;
    public final int changed;
    /**
     * Passed through unchanged to whichever composable is called; unlike changed, it is never
     * altered here.
     */
    public final int flags;

    public ComposeScreenLambda(Modifier modifier, String value1, String value2, String value3, Function0 action,
            int changed, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.action = action;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The lowest bit is set on the captured mask before updateChangedFlags adjusts
                    // it, so a captured 6 enters as 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    FuelingUiKt.FuelingErrorScreen(modifier, value1, value2, value3, action, composer,
                            updateChangedFlags, flags);
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 reaches this branch, so an unexpected kind shows the slide
            // confirm view.
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SlideConfirmViewKt.SlideConfirmView(modifier, value1, value2, value3, action, composer,
                            updateChangedFlags, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
