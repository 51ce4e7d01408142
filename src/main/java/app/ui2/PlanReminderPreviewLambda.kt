package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.insurer.ui.BaseComposeActivity
import app.util.messages.MaskedInputCallback
import app.util.messages.ViewCallback

/**
 * Code input callbacks of the code entry screen (BaseComposeActivity mode 1): the continue button
 * follows the input's validity, the keyboard's send action submits the code, and the continue
 * button is kept above the keyboard or the system bars.
 */
class PlanReminderPreviewLambda(private val activity: BaseComposeActivity) :
    MaskedInputCallback, ViewCallback, OnApplyWindowInsetsListener {

    override fun onValue(value: String?, id: Int, masked: String?, valid: Boolean) {
        activity.getBinding().buttonContinue.isEnabled = valid
    }

    override fun onViewClicked(view: View?) {
        val input = activity.getBinding().inputCode
        if (input.validate()) {
            activity.onCodeSubmitted(input.text?.toString() ?: "")
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val button = activity.getBinding().buttonContinue
        val lp = button.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = if (imeVisible) imeInsets.bottom else systemInsets.bottom
        button.layoutParams = lp
        return insets
    }
}
