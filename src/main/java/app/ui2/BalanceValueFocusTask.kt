/*
 * A Runnable acting on a BalanceValueActivity. Type 0 focuses the input field and asks for the
 * soft keyboard, and any other type closes the activity with its closing transition.
 */
package app.ui2

import android.content.Context
import android.view.inputmethod.InputMethodManager

import br.com.dormerix.zonaazul.activity.BalanceValueActivity

class BalanceValueFocusTask(private val activity: BalanceValueActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Focus is requested first because showSoftInput only works for a view that
                // currently holds input focus. SHOW_IMPLICIT is a soft request the input method
                // may decline.
                activity.binding.inputField.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.binding.inputField, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                // The closing transition runs only after finish has been requested, so it follows the close.
                activity.finish()
                activity.applyCloseTransition()
            }
        }
    }
}
