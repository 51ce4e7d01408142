/*
 * Runs one of two password-sheet actions. Action 0 passes the entered text to the listener and
 * closes the sheet; any other value focuses the password field and asks the input method to show
 * the keyboard.
 */
package app.sheet

import android.view.inputmethod.InputMethodManager
import app.ui2.ActivityDispatcher

class KeyboardRunnable(private val target: PasswordBottomSheet, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val listener = target.listener
                if (listener != null) {
                    val passwordInput = target.passwordInput
                    val text = passwordInput?.text
                    listener.onPasswordEntered(text)
                }
                // The sheet closes even when no listener is set.
                target.close()
            }
            else -> {
                target.passwordInput?.editText?.requestFocus()
                val editText = target.passwordInput?.editText
                // The keyboard is requested only if the field has an EditText.
                if (editText != null) {
                    val inputMethodManager = target.context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.showSoftInput(editText, 1)
                }
            }
        }
    }

}
