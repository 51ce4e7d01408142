/*
 * Click handler for PasswordBottomSheet whose behaviour comes from the action it was built with.
 * Actions 0 and 1 close the sheet. Any other action hides the keyboard and then schedules
 * KeyboardRunnable.
 */
package app.sheet

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

class PasswordBottomSheetClickListener(private val target: PasswordBottomSheet, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> target.close()
            1 -> target.close()
            else -> {
                // Hide the keyboard first, then deliver the entered value once it is gone
                val inputMethodManager = target.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(target.binding.root.windowToken, 0)
                // The delay is 300 ms on the main looper, giving the keyboard time to leave before
                // KeyboardRunnable runs with kind 0.
                Handler(Looper.getMainLooper()).postDelayed(KeyboardRunnable(target, 0), 300L)
            }
        }
    }
}
