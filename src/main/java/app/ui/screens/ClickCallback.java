/*
 * Turns a MutableState and a one-argument callback into a click handler. Depending on mode, it
 * either passes the state's current value to the callback, possibly after converting it, or first
 * flips a Boolean state and then reports the new value. The state is read on each invoke, so the
 * callback sees whatever value is current at click time. Modes 3, 5, 8 and 9 write the state even
 * when the callback is null; mode 7 writes it only when a callback is present.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallback implements Function0 {
    // Selects which click handler this instance runs.
    public final int mode;
    public final MutableState state;
    public final Function1 callback;

    /**
     * The two constructors differ only in argument order, which lets callers pass state and
     * callback in either order. Both store the same fields.
     */
    public ClickCallback(MutableState state, Function1 callback, int mode) {
        this.mode = mode;
        this.state = state;
        this.callback = callback;
    }

    public ClickCallback(Function1 callback, MutableState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Function1 function1 = this.callback;
                if (function1 != null) {
                    // The state must hold an Integer or null here. For example, 15 is sent as the
                    // string "15", and null is sent as null.
                    Integer value = (Integer) this.state.getValue();
                    function1.invoke(value != null ? String.valueOf(value.intValue()) : null);
                }
                return Unit.INSTANCE;
            }
            // Kind 1 (an Intercom survey single-choice lambda, library internal) removed.
            case 2: {
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(this.state.getValue());
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MutableState mutableState = this.state;
                // Unboxing requires a non-null Boolean in the state. For example, true is stored
                // back as false and then false is passed to the callback.
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                Function1 function1 = this.callback;
                if (function1 != null) {
                    Boolean value = (Boolean) mutableState.getValue();
                    function1.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                String value = (String) this.state.getValue();
                // This is the only branch that calls the callback without a null check, and it
                // needs the state to hold a String or null.
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 5: {
                MutableState mutableState = this.state;
                mutableState.setValue(!(Boolean) mutableState.getValue());
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(this.state.getValue());
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Function1 function1 = this.callback;
                if (function1 != null) {
                    MutableState mutableState = this.state;
                    // Unlike modes 3, 5, 8 and 9, the toggle sits inside the null check, so with
                    // no callback the state is left untouched.
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    function1.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            }
            case 8: {
                MutableState mutableState = this.state;
                mutableState.setValue(!(Boolean) mutableState.getValue());
                Function1 function1 = this.callback;
                if (function1 != null) {
                    Boolean value = (Boolean) mutableState.getValue();
                    function1.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                MutableState mutableState = this.state;
                mutableState.setValue(!(Boolean) mutableState.getValue());
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(mutableState.getValue());
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(this.state.getValue());
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Function1 function1 = this.callback;
                if (function1 != null) {
                    // A state holding anything other than a String or null throws
                    // ClassCastException before the callback runs.
                    function1.invoke((String) this.state.getValue());
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(this.state.getValue());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
