/*
 * Turns a no-argument call into one of five helper calls on an object captured at construction: a
 * TransformedTextFieldState, a CursorAnchorInfoController, an InputMethodManagerImpl, a
 * LegacyTextInputMethodRequest or a TextLayoutState. The object is cast each time invoke runs, so
 * its type must match the one the kind expects.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    // Selects which lambda body this instance forwards to.
    public final int a;
    public final Object b;

    /**
     * The kind is the second parameter. Any value above 3 or below 0 selects the TextLayoutState
     * branch.
     */
    public c_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3.g((TransformedTextFieldState) b);
            case 1:
                return CursorAnchorInfoController$startOrStopMonitoring$1.f((CursorAnchorInfoController) b);
            case 2:
                return InputMethodManagerImpl.a((InputMethodManagerImpl) b);
            case 3:
                return LegacyTextInputMethodRequest.a((LegacyTextInputMethodRequest) b);
            default:
                return TextLayoutState.a((TextLayoutState) b);
        }
    }
}
