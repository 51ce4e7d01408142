/*
 * Wraps an optional no-argument action and decides by kind how a null action and the action's
 * return value are handled. Kinds 0 to 5 and 9 return the action's result cast to Unit, or null
 * when there is no action. Kinds 6, 8, 10, 13, 16, 19, 27 and 28 call the action with no null
 * check and return Unit.INSTANCE. Kind 23 delegates to Handshake.a, and the remaining kinds are
 * covered by the comment inside invoke.
 */
package booking.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class OptionalUnitLambda implements Function0 {
    public final int kind;
    /**
     * May be null; only the branches that check for it tolerate that.
     */
    public final Function0 action;

    public OptionalUnitLambda(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A negative kind or one above 28 falls to the default branch.
        switch (this.kind) {
            case 0: {
                Function0 function = this.action;
                if (function != null) {
                    // The cast throws ClassCastException if the action returns anything other than
                    // Unit or null, and a missing action yields null rather than Unit.INSTANCE.
                    return (Unit) function.invoke();
                }
                return null;
            }
            case 1: {
                Function0 function = this.action;
                if (function != null) {
                    return (Unit) function.invoke();
                }
                return null;
            }
            case 2: {
                Function0 function = this.action;
                if (function != null) {
                    return (Unit) function.invoke();
                }
                return null;
            }
            case 3: {
                Function0 function = this.action;
                if (function != null) {
                    return (Unit) function.invoke();
                }
                return null;
            }
            case 4: {
                Function0 function = this.action;
                if (function != null) {
                    return (Unit) function.invoke();
                }
                return null;
            }
            case 5: {
                Function0 function = this.action;
                if (function != null) {
                    return (Unit) function.invoke();
                }
                return null;
            }
            case 6:
                // No null check: a null action throws NullPointerException here, and whatever the
                // action returns is dropped in favour of Unit.INSTANCE.
                this.action.invoke();
                return Unit.INSTANCE;
            // Kinds 7, 11, 12, 14, 15, 17, 18, 20 to 22, 24 to 26 and the default skip a null
            // action and always return Unit.INSTANCE, ignoring whatever the action returns.
            case 7: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 8:
                // Same unchecked call as kind 6, so this kind also requires a non-null action.
                this.action.invoke();
                return Unit.INSTANCE;
            case 9: {
                Function0 function = this.action;
                if (function != null) {
                    // Kind 9 follows kinds 0 to 5, returning null when the action is missing.
                    return (Unit) function.invoke();
                }
                return null;
            }
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 23:
                // Returns whatever Handshake.a returns for the action, with no null check or cast
                // here, so the result need not be Unit.
                return Handshake.a(this.action);
            case 24: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 27:
                // Kinds 27 and 28 also call without a null check and throw NullPointerException on
                // a missing action.
                this.action.invoke();
                return Unit.INSTANCE;
            case 28:
                this.action.invoke();
                return Unit.INSTANCE;
            default: {
                Function0 function = this.action;
                if (function != null) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
