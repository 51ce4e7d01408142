/*
 * Adapts a three-argument function to two uses of a spacing and a click callback. Kind 0 renders
 * the login screen's register link inside a lazy item scope. Any other kind expects a Modifier as
 * its first argument and passes it, with the spacing and callback, to composedClickable. The type
 * of the first argument therefore depends on kind.
 */
package app.account.view;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.clickable.ClickableModifiers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScopeLambda implements Function3 {
    public final int kind;
    public final float spacing;
    /**
     * Passed unchanged to whichever target runs; this class never calls it.
     */
    public final Function0 onClick;

    public ScopeLambda(int kind, float spacing, Function0 onClick) {
        this.kind = kind;
        this.spacing = spacing;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return AccountUserViewKt.loginRegisterLink(spacing, onClick, scope, composer, i);
            }
            default: {
                // Casting fails with ClassCastException if a lazy item scope reaches this branch.
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return ClickableModifiers.composedClickable(spacing, onClick, modifier, composer, i);
            }
        }
    }
}
