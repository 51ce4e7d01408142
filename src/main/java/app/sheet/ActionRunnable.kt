package app.sheet

import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText

/**
 * Posted step of the odometer (fuel value) sheet. The flag selects the action: 0 confirms with the
 * current values and dismisses, 1 only dismisses, and any other value focuses the value input and
 * opens the keyboard.
 */
class ActionRunnable(sheet: OdometerBottomSheet, private val flag: Int) : Runnable {
    private val parent = sheet

    override fun run() {
        when (flag) {
            0 -> {
                parent.listener?.onValues(parent.values)
                parent.dismiss()
            }
            1 -> parent.dismiss()
            else -> {
                // The input is focused before showSoftInput is called. The flag 1 is
                // SHOW_IMPLICIT.
                parent.binding.maskedInput.input.requestFocus()
                val input: TextInputEditText = parent.binding.maskedInput.input
                (parent.context.getSystemService("input_method") as InputMethodManager).showSoftInput(input, 1)
            }
        }
    }
}
