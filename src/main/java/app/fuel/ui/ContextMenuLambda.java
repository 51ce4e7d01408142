/*
 * Re-invokes one of five composables that take a modifier and a composable content lambda, picked
 * by kind. Case 0 forces and adjusts the stored changed mask, calls the fueling code screen and
 * returns Unit. Cases 1 to 4 pass the raw mask, the flags and the incoming integer on, and return
 * the target's result.
 */
package app.fuel.ui;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SimpleLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda for composables taking a modifier and content; kind selects which one.
public final class ContextMenuLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Content lambda handed unchanged to the target. It is not invoked here.
     */
    public final Function2 content;
    public final int changed;
    public final int flags;

    public ContextMenuLambda(Modifier modifier, Function2 content, int changed, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Any kind other than 0 to 3 goes to SimpleLayoutKt.a through the default branch.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // Sets the low bit before updateChangedFlags, as the other dispatchers do. The
                // unboxed integer above is discarded, but a null or non-Integer second argument
                // still throws.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FuelingUiKt.FuelingCodeScreen(modifier, content, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                // The stored mask and the runtime's integer both go through untouched, and the
                // target's return value replaces Unit.
                return AndroidTextContextMenuToolbarProvider_androidKt.f(modifier, content, changed, flags, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                return PlatformDefaultTextContextMenuProviders_androidKt.d(modifier, content, changed, flags, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                return SelectionContainerKt.b(modifier, content, changed, flags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                return SimpleLayoutKt.a(modifier, content, changed, flags, composer, intValue);
            }
        }
    }
}
