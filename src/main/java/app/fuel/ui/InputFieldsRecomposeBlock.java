/*
 * Replays one of two code-entry composables with exactly the arguments captured when it was first
 * called, so that Compose can run it again when its scope recomposes. The kind chooses the target:
 * 0 calls FuelingUiKt.CodeInputTextFields and every other value calls
 * OtpInputComponents.OTPInputTextFields, both with the same parameter list. All state lives in
 * final fields set once in the constructor. The composer is the only argument taken from the
 * caller.
 */
package app.fuel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.account.view.OtpInputComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose block that re-invokes one of the code input composables with its captured arguments.
 */
public final class InputFieldsRecomposeBlock implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int fieldCount;
    public final Function2 listener;
    public final Function1 callback;
    public final List items;
    public final MutableState firstState;
    public final MutableState secondState;
    /**
     * Changed-flags from the original call. invoke ORs in 1 and passes the result through
     * RecomposeScopeImplKt.updateChangedFlags, instead of using the flags the caller supplies.
     */
    public final int changed;
    public final int defaults;

    /**
     * Kind is the last constructor argument even though it is the first field, so callers must
     * pass it at the end.
     */
    public InputFieldsRecomposeBlock(Modifier modifier, int fieldCount, Function2 listener, Function1 callback, List items, MutableState firstState, MutableState secondState, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.fieldCount = fieldCount;
        this.listener = listener;
        this.callback = callback;
        this.items = items;
        this.firstState = firstState;
        this.secondState = secondState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                FuelingUiKt.CodeInputTextFields(this.modifier, this.fieldCount, this.listener, this.callback, this.items, this.firstState, this.secondState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                OtpInputComponents.OTPInputTextFields(this.modifier, this.fieldCount, this.listener, this.callback, this.items, this.firstState, this.secondState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
