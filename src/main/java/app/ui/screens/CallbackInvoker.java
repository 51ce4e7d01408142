/*
 * Wraps a no-argument callback in a Function0 whose behaviour depends on mode. Most modes skip a
 * null callback and return Unit. Modes 3, 4, 22, 23, 25, 26 and 28 call it without a check, and
 * mode 16 returns the callback's own result instead of Unit. Nothing is shared between instances,
 * and the callback runs at most once per invoke, on the calling thread.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    // Selects which wrapped call this instance runs; some modes tolerate a null callback.
    public final int mode;
    /**
     * May be null only for modes that check it before calling.
     */
    public final Function0 callback;

    public CallbackInvoker(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Any mode without its own case, such as 5 to 10 or anything above 28, takes the default
        // branch, which behaves like mode 0.
        switch (this.mode) {
            case 0: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    // The callback's return value is dropped and Unit is returned in its place.
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // No null check here, so building a mode 3 instance with a null callback makes
                // invoke throw NullPointerException.
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            // Kinds 5 to 10 (Intercom library internal lambdas) removed.
            case 11: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Function0 function0 = this.callback;
                // Returns null rather than Unit when the callback is absent. When it is present,
                // its result is cast to Unit, so a callback that returns some other non-null
                // object makes this throw ClassCastException.
                return function0 != null ? (Unit) function0.invoke() : null;
            }
            case 17: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                // Like modes 3 and 4, this branch and modes 23, 25, 26 and 28 need a non-null
                // callback.
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 27: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            // Reached by every unlisted mode, and it tolerates a null callback.
            default: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
