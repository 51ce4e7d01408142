/*
 * Carries the shared context six form-field item renderers need and forwards it unchanged on
 * invoke. That context is spacing, item list, coroutine scope, list state, view model, item height
 * and scroll state. Kind picks the field: registration email (0), registration name (1), edit name
 * (2), edit email (3), edit phone (4), and login user for any other value. All six targets take
 * the same argument order, so another field with that signature needs only another case.
 */
package app.account.view;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import account.AccountViewModel;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class LazyItemLambda implements Function3 {
    public final int kind;
    public final float spacing;
    public final List items;
    /**
     * Passed through to each field renderer; this class launches no coroutines itself.
     */
    public final CoroutineScope callbacks;
    /**
     * The same instance reaches whichever field is rendered, together with itemHeight and the
     * coroutine scope.
     */
    public final LazyListState listState;
    public final AccountViewModel uiState;
    public final float itemHeight;
    public final State scrollState;

    public LazyItemLambda(float spacing, List items, CoroutineScope callbacks, LazyListState listState, AccountViewModel uiState, float itemHeight, State scrollState, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.items = items;
        this.callbacks = callbacks;
        this.listState = listState;
        this.uiState = uiState;
        this.itemHeight = itemHeight;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // A kind above 4, or a negative one, falls through to the login user field.
        switch (kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                // Unboxing throws NullPointerException on a null third argument.
                int i = (Integer) third;
                return AccountUserViewKt.registerEmailField(spacing, items, callbacks, listState, uiState, itemHeight, scrollState, scope, composer, i);
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return AccountUserViewKt.registerNameField(spacing, items, callbacks, listState, uiState, itemHeight, scrollState, scope, composer, i);
            }
            case 2: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return AccountUserViewKt.editNameField(spacing, items, callbacks, listState, uiState, itemHeight, scrollState, scope, composer, i);
            }
            case 3: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return AccountUserViewKt.editEmailField(spacing, items, callbacks, listState, uiState, itemHeight, scrollState, scope, composer, i);
            }
            case 4: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return AccountUserViewKt.editPhoneField(spacing, items, callbacks, listState, uiState, itemHeight, scrollState, scope, composer, i);
            }
            default: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return AccountUserViewKt.loginUserField(spacing, items, callbacks, listState, uiState, itemHeight, scrollState, scope, composer, i);
            }
        }
    }
}
