/*
 * Renders a preview of an account form inside a content slot, using the padding values it
 * receives. Kind 0 shows the registration form and any other kind the edit form, both bound to the
 * captured view model. The padding, composer and int come from the caller on each call.
 */
package app.account.view;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import account.AccountViewModel;

import kotlin.jvm.functions.Function3;

public final class PaddingContentLambda implements Function3 {
    public final int kind;
    public final AccountViewModel uiState;

    public PaddingContentLambda(AccountViewModel uiState, int kind) {
        this.kind = kind;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        PaddingValues values = (PaddingValues) first;
        Composer composer = (Composer) second;
        // Unboxing throws NullPointerException on a null third argument, before either branch
        // runs.
        int i = (Integer) third;
        switch (kind) {
            case 0:
                return AccountUserViewKt.previewFormRegisterUser(uiState, values, composer, i);
            default:
                return AccountUserViewKt.previewFormEditUser(uiState, values, composer, i);
        }
    }
}
