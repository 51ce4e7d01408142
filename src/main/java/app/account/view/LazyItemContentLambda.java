/*
 * Bundles the spacing, item list, view model and scroll state that two lazy-list form rows share.
 * On invoke it forwards them, with the item scope, composer and int, to the registration phone
 * field for kind 0 or the login password field for any other kind. Both targets take the same
 * argument list, so instances differ only in kind.
 */
package app.account.view;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import account.AccountViewModel;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class LazyItemContentLambda implements Function3 {
    /**
     * Only 0 is checked; every other value selects the login password field.
     */
    public final int kind;
    public final float spacing;
    public final List items;
    public final AccountViewModel uiState;
    public final State scrollState;

    public LazyItemContentLambda(float spacing, List items, AccountViewModel uiState, State scrollState, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.items = items;
        this.uiState = uiState;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                // Unboxing throws NullPointerException if the third argument is null.
                int i = (Integer) third;
                return AccountUserViewKt.registerPhoneField(spacing, items, uiState, scrollState, scope, composer, i);
            }
            default: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return AccountUserViewKt.loginPasswordField(spacing, items, uiState, scrollState, scope, composer, i);
            }
        }
    }
}
