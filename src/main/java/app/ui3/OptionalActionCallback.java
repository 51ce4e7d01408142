/*
 * Acts as a zero-argument callback that forwards to a captured action and returns Unit. Kinds 0, 8
 * and 10 call the action without a check. All other kinds skip the call when the action is null.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the wrapped action; most kinds allow it to be null.
public final class OptionalActionCallback implements Function0 {

    public final int kind;

    /**
     * May be null except for kinds 0, 8 and 10. Those invoke it directly and throw
     * NullPointerException when it is null.
     */
    public final Function0 action;

    public OptionalActionCallback(int kind, Function0 function0) {
        this.kind = kind;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Whatever the action returns is discarded. The result is always Unit.
        switch (this.kind) {
            case 0:
                // No null check here, so constructing kind 0 with a null action fails only when
                // the callback fires.
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                // A null action makes this kind a no-op instead of an error.
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                Function0 function02 = this.action;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                Function0 function03 = this.action;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                Function0 function04 = this.action;
                if (function04 != null) {
                    function04.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                Function0 function05 = this.action;
                if (function05 != null) {
                    function05.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                Function0 function06 = this.action;
                if (function06 != null) {
                    function06.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                Function0 function07 = this.action;
                if (function07 != null) {
                    function07.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                // Like kind 0, kind 8 requires a non-null action.
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                Function0 function08 = this.action;
                if (function08 != null) {
                    function08.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                // Kind 10 also calls the action unguarded.
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                Function0 function09 = this.action;
                if (function09 != null) {
                    function09.invoke();
                }
                return Unit.INSTANCE;
            // Kinds 12 and above, and negative kinds, take the null-checked path.
            default:
                Function0 function010 = this.action;
                if (function010 != null) {
                    function010.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
