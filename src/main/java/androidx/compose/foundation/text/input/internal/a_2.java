/*
 * Exposes eight one-argument helpers from the text input code as Kotlin Function1 instances,
 * chosen by kind. Two of them take a Long, one a View and one a TextFieldBuffer; two on
 * LegacyTextInputMethodRequest take a List or an ImeAction; and two on TextFieldKeyEventHandler
 * take a SelectionMovementDeletionContext. Nothing but the kind is captured, so all instances of
 * one kind act the same.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext;
import androidx.compose.ui.text.input.ImeAction;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int a;

    public a_2(int kind) {
        a = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (a) {
            case 0:
                // Cases 0 and 1 cast to Long, so a caller that boxes the value as an Integer gets
                // a ClassCastException.
                return AndroidLegacyPlatformTextInputServiceAdapter$startInput$2$1$1.f((Long) arg);
            case 1:
                return AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$2$1.f((Long) arg);
            case 2:
                return ComposeInputMethodManager_androidKt.a((View) arg);
            case 3:
                return ImeEditCommand_androidKt.g((TextFieldBuffer) arg);
            case 4:
                // Cases 4 and 5 go to the same class but expect different argument types, so a
                // mixed-up kind fails at the cast.
                return LegacyTextInputMethodRequest.c((List) arg);
            case 5:
                return LegacyTextInputMethodRequest.b((ImeAction) arg);
            case 6:
                return TextFieldKeyEventHandler.b((SelectionMovementDeletionContext) arg);
            // Kind 7 and every other value outside 0 to 6 end up here.
            default:
                return TextFieldKeyEventHandler.a((SelectionMovementDeletionContext) arg);
        }
    }
}
