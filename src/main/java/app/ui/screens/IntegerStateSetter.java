/*
 * Acts as a selection handler for one fixed integer. Each invoke ignores its argument, writes the
 * value into the state, and then passes the same value to the optional callback. Both mode
 * branches are identical.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntegerStateSetter implements Function1 {
    public final int mode;
    public final MutableState state;
    public final int value;
    public final Function1 callback;

    public IntegerStateSetter(int value, int mode, MutableState state, Function1 callback) {
        this.mode = mode;
        this.state = state;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.mode) {
            case 0: {
                // The state is written before the callback check, so it updates even when the
                // callback is null. For example, with value 3, the state becomes 3 and the
                // callback receives 3.
                this.state.setValue(Integer.valueOf(this.value));
                Function1 function1 = this.callback;
                // Returns null when there is no callback. Otherwise the callback's result is cast
                // to Unit.
                return function1 != null ? (Unit) function1.invoke(Integer.valueOf(this.value)) : null;
            }
            default: {
                this.state.setValue(Integer.valueOf(this.value));
                Function1 function1 = this.callback;
                return function1 != null ? (Unit) function1.invoke(Integer.valueOf(this.value)) : null;
            }
        }
    }
}
