/*
 * Renders a bottom spacer item in a lazy list from the captured content padding. Kind 0 gives the
 * registration form's spacer and any other kind the password form's. The scope, composer and int
 * are cast before the branch, so an argument of the wrong type fails for either kind.
 */
package app.account.view;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class LazyPaddingLambda implements Function3 {
    public final int kind;
    public final PaddingValues contentPadding;

    public LazyPaddingLambda(PaddingValues contentPadding, int kind) {
        this.kind = kind;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        LazyItemScope scope = (LazyItemScope) first;
        Composer composer = (Composer) second;
        // Throws NullPointerException if the third argument is null.
        int i = (Integer) third;
        switch (kind) {
            case 0:
                return AccountUserViewKt.registerBottomSpacer(contentPadding, scope, composer, i);
            default:
                return AccountUserViewKt.passwordBottomSpacer(contentPadding, scope, composer, i);
        }
    }
}
