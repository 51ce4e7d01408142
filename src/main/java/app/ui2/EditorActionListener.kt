/*
 * Handles keyboard action keys for four screens in one listener, picking the screen by type and
 * casting target to its class. The type has to match the class of target, or the cast throws
 * ClassCastException. Types 0, 1 and the fallback act on the DONE key, type 2 on NEXT. It always
 * returns false, so the event is never reported as consumed.
 */
package app.ui2

import android.app.Activity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.sheet.MaintenanceDetailSheet
import br.com.dormerix.zonaazul.activity.RedeemCodeActivity
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity
import br.com.dormerix.zonaazul.view.FormMaskedInputView

class EditorActionListener(val target: KeyEvent.Callback, val type: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(editView: TextView, id: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val activity = target as RedeemCodeActivity
                if (id == EditorInfo.IME_ACTION_DONE) {
                    val codeButton = activity.binding.actionButton
                    // Submitting only when the button is enabled keeps the keyboard path under the
                    // same check as tapping.
                    if (codeButton.isEnabled) activity.submitCode()
                }
            }

            1 -> {
                val activity = target as RegisterInfoActivity
                if (id == EditorInfo.IME_ACTION_DONE) {
                    val registerButton = activity.binding.submitButton
                    if (registerButton.isEnabled) {
                        // Returns the entered text as the "document" extra on the activity's own
                        // intent with RESULT_OK, then finishes and runs the exit transition.
                        activity.intent.putExtra("document", activity.inputText.getText())
                        activity.setResult(Activity.RESULT_OK, activity.intent)
                        activity.finish()
                        activity.applyExitTransition()
                    }
                }
            }

            2 -> {
                val inputView = target as FormMaskedInputView
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    // Forwards the edited view to the keyboard submit listener, if one is set.
                    inputView.keyboardSubmitListener?.onViewClicked(editView)
                }
            }

            else -> {
                // Any other type is treated as the maintenance sheet: focus leaves the odometer
                // input and the keyboard is hidden.
                val picker = target as MaintenanceDetailSheet
                if (id == EditorInfo.IME_ACTION_DONE) {
                    val month = picker.binding.odometerInput
                    month.clearFocus()
                    picker.hideKeyboard()
                }
            }
        }

        return false
    }
}
