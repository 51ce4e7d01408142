package app.sheet

import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText

/**
 * The flag selects the action: 0 confirms with the current value and dismisses, 1 only dismisses,
 * and any other value focuses the value input and opens the keyboard.
 */
class ActionRunnable(confirmationSheets: ConfirmationSheets, private val flag: Int) : Runnable {
    private val parent = confirmationSheets

    override fun run() {
        when (flag) {
            0 -> {
                parent.listener?.onConfirm(parent.value)
                parent.dismiss()
            }
            1 -> parent.dismiss()
            else -> {
                // The input is focused before showSoftInput is called. The flag 1 is
                // SHOW_IMPLICIT.
                parent.binding.valueInput.input.requestFocus()
                val input: TextInputEditText = parent.binding.valueInput.input
                (parent.context.getSystemService("input_method") as InputMethodManager).showSoftInput(input, 1)
            }
        }
    }
}
