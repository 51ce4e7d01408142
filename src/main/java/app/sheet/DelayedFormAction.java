/*
 * Runnable for deferred work on an AddressFormSheet. Mode 0 opens the soft keyboard on the sheet's
 * focusedInput, and any other mode clears the chosen state and resets the form.
 */
package app.sheet;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

public final class DelayedFormAction implements Runnable {

    public final int mode;
    public final AddressFormSheet owner;

    public DelayedFormAction(AddressFormSheet host, int mode) {
        this.mode = mode;
        this.owner = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                showKeyboard();
                break;
            default:
                clearStateInput();
                break;
        }
    }

    private void showKeyboard() {
        if (owner.focusedInput != null) {
            TextInputEditText editText = owner.focusedInput.getEditText();
            InputMethodManager inputMethodManager = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // focusedInput is cleared even when it was null or no InputMethodManager was found. A
        // later mode-0 run therefore does nothing until a new input is stored.
        owner.focusedInput = null;
    }

    private void clearStateInput() {
        int n = AddressFormSheet.FLAG;
        if (owner.adapter != null) {
            // The state and its text are cleared only when an adapter exists; reset() runs either
            // way.
            owner.state = null;
            owner.binding.stateInput.setText("");
        }
        owner.reset();
    }
}
