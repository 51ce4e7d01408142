/*
 * Stores the arguments of a two-argument restart callback with two behaviours. Kind 0 is set only
 * by the view-model constructor and replays the user-editing form, with a changed mask rebuilt
 * from flagsB. Kind 1 is set only by the Function0 constructor and forwards the three ints, the
 * callback, the composer and the call-time int to a composable in another library.
 */
package app.account.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import account.AccountViewModel;

import io.intercom.android.sdk.m5.conversation.ui.components.composer.GifGridKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormLambda implements Function2 {
    public final int kind;
    /**
     * Kind 0 passes this as the form's second argument; kind 1 passes it first.
     */
    public final int flagsA;
    public final Object captured;
    public final int flagsB;
    public final int flagsC;

    public FormLambda(AccountViewModel uiState, int flagsA, int flagsB, int flagsC) {
        this.kind = 0;
        this.captured = uiState;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    public FormLambda(int flagsA, int flagsB, int flagsC, Function0 onClick) {
        this.kind = 1;
        this.flagsA = flagsA;
        this.captured = onClick;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                AccountViewModel uiState = (AccountViewModel) captured;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // Sets bit 0 on flagsB, so 4 becomes 5, before Compose adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsB | 1);
                AccountUserViewKt.FormEditUser(uiState, flagsA, composer, updateChangedFlags, flagsC);
                return Unit.INSTANCE;
            }
            default: {
                Function0 onClick = (Function0) captured;
                Composer composer = (Composer) first;
                // Unlike kind 0, this branch forwards the call-time int.
                int i = (Integer) second;
                return GifGridKt.g(flagsA, onClick, flagsB, flagsC, composer, i);
            }
        }
    }
}
