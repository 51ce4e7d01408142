/*
 * Holds the context for two lazy-list form fields that also need a MutableState. On invoke it
 * calls the registration document field for kind 0 or the password field for kind 1. Both
 * constructors take the same eight values, and their argument order alone decides the kind. Both
 * targets take one shared argument order, which differs from either constructor's.
 */
package app.account.view;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import account.AccountViewModel;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class LazyItemStateLambda implements Function3 {
    public final int kind;
    public final float spacing;
    public final float itemHeight;
    public final List items;
    public final CoroutineScope callbacks;
    public final LazyListState listState;
    public final AccountViewModel uiState;
    public final State scrollState;
    /**
     * Forwarded to the field renderer on every call; this class only stores it.
     */
    public final MutableState expandedState;

    /**
     * Sets kind 0. Here scrollState comes before itemHeight, which sets this overload apart from
     * the other.
     */
    public LazyItemStateLambda(float spacing, List items, CoroutineScope callbacks, LazyListState listState, AccountViewModel uiState, State scrollState, float itemHeight, MutableState expandedState) {
        this.kind = 0;
        this.spacing = spacing;
        this.items = items;
        this.callbacks = callbacks;
        this.listState = listState;
        this.uiState = uiState;
        this.scrollState = scrollState;
        this.itemHeight = itemHeight;
        this.expandedState = expandedState;
    }

    /**
     * Sets kind 1. Here itemHeight comes right after spacing.
     */
    public LazyItemStateLambda(float spacing, float itemHeight, List items, CoroutineScope callbacks, LazyListState listState, AccountViewModel uiState, State scrollState, MutableState expandedState) {
        this.kind = 1;
        this.spacing = spacing;
        this.itemHeight = itemHeight;
        this.items = items;
        this.callbacks = callbacks;
        this.listState = listState;
        this.uiState = uiState;
        this.scrollState = scrollState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                // The int comes third, after the two floats, and the captured list and coroutine
                // scope come last.
                return AccountUserViewKt.registerDocumentField(spacing, itemHeight, i, scope, listState, composer, expandedState, scrollState, uiState, items, callbacks);
            }
            default: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return AccountUserViewKt.passwordField(spacing, itemHeight, i, scope, listState, composer, expandedState, scrollState, uiState, items, callbacks);
            }
        }
    }
}
