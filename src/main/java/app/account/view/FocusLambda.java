/*
 * Wraps a three-argument lazy-list item callback that renders one form field, chosen by kind. Kind
 * 0 is birthdate editing, kind 1 is password confirmation, and any other kind is an email field
 * from the tag portability UI. The general-purpose fields hold different types for each kind, so
 * the constructor arguments and the casts in invoke must be kept in step. The call-time arguments
 * are always the item scope, the composer and an int, passed straight through.
 */
package app.account.view;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;

import account.AccountViewModel;

import app.tag.ui.TagPortabilityUiKt;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class FocusLambda implements Function3 {
    public final int kind;
    public final float spacing;
    /**
     * Holds a List for kinds 0 and 1, but a FocusRequester for the default kind.
     */
    public final Object items;
    /**
     * Holds a SimpleDateFormat for kind 0, a MutableState for kind 1 and a Function1 for the
     * default kind.
     */
    public final Object focusState;
    public final Object uiState;
    /**
     * For the default kind this must be a MutableState, because invoke casts it to one.
     */
    public final State scrollState;

    /**
     * Always builds kind 1. Its argument order differs from the general constructor, and that
     * difference is how this overload is chosen.
     */
    public FocusLambda(float spacing, List items, AccountViewModel uiState, State scrollState, MutableState focusState) {
        this.kind = 1;
        this.spacing = spacing;
        this.items = items;
        this.uiState = uiState;
        this.scrollState = scrollState;
        this.focusState = focusState;
    }

    /**
     * General form. Callers must pass objects that match the casts in invoke for the chosen kind,
     * or invoke throws ClassCastException.
     */
    public FocusLambda(float spacing, int kind, State scrollState, Object items, Object focusState, Object uiState) {
        this.kind = kind;
        this.spacing = spacing;
        this.items = items;
        this.focusState = focusState;
        this.uiState = uiState;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0: {
                List items = (List) this.items;
                SimpleDateFormat dateFormat = (SimpleDateFormat) this.focusState;
                AccountViewModel uiState = (AccountViewModel) this.uiState;
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                // Unboxing throws NullPointerException if the third argument is null.
                int i = (Integer) third;
                return AccountUserViewKt.editBirthdateField(spacing, items, dateFormat, uiState, scrollState, scope, composer, i);
            }
            case 1: {
                List items = (List) this.items;
                AccountViewModel uiState = (AccountViewModel) this.uiState;
                MutableState focusState = (MutableState) this.focusState;
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return AccountUserViewKt.confirmPasswordField(spacing, items, uiState, scrollState, focusState, scope, composer, i);
            }
            default: {
                // Reuses the fields under other types: items as a FocusRequester, focusState as a
                // callback, and uiState and scrollState as MutableState.
                FocusRequester focusRequester = (FocusRequester) this.items;
                Function1 function1 = (Function1) this.focusState;
                MutableState mutableState = (MutableState) this.uiState;
                MutableState mutableState2 = (MutableState) this.scrollState;
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int i = (Integer) third;
                return TagPortabilityUiKt.renderEmailField(spacing, focusRequester, function1, mutableState, mutableState2, scope, composer, i);
            }
        }
    }
}
