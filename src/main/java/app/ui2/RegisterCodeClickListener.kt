package app.ui2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.insurer.ui.BaseComposeActivity

/**
 * Click listener of the code entry screen (BaseComposeActivity mode 1); [kind] selects the view:
 * 0 the app bar's scan button, 1 the continue button, 2 the vehicle header, 3 the code input.
 */
class RegisterCodeClickListener(private val activity: BaseComposeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = activity.getBinding()
        when (kind) {
            // The code screen is reached from the scanner, so scanning again goes back to it.
            0 -> activity.navigateBack()
            // The code is submitted only when the input validates.
            1 -> {
                if (binding.inputCode.validate()) {
                    activity.onCodeSubmitted(binding.inputCode.text?.toString() ?: "")
                }
            }
            2 -> {
                activity.hideKeyboard()
                binding.selectComponent.showVehicles()
            }
            // Tapping the code input closes an open vehicle sheet and brings the keyboard back.
            else -> {
                if (binding.selectComponent.isHiddenOrCollapsed()) {
                    binding.selectComponent.collapse()
                }
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.inputCode.editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
