/*
 * Acts as button handler, document validator and masked-input callback for the password-reset
 * screen, all against the one activity. Typing updates the activity's user and re-checks fields
 * quietly; the button then either closes a finished flow or submits. Submitting hides the
 * keyboard, shows loading and posts a check holder with the user's document and email on the
 * default EventBus.
 */
package app.ui2

import android.view.View
import android.view.inputmethod.InputMethodManager

import app.events.PasswordResetCheckHolder
import app.util.messages.MaskedInputCallback
import app.util.messages.Validator
import app.util.messages.ViewCallback
import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus

class ForgotPasswordListener(@JvmField val activity: ForgotPasswordActivity) : ViewCallback, Validator,
    MaskedInputCallback {
    override fun onViewClicked(view: View?) {
        // 0 is View.VISIBLE: once the confirmation is showing, the same button just closes the
        // screen instead of submitting again.
        if (activity.binding.confirmationContainer.visibility == 0) {
            activity.finish()
        } else if (activity.validateFields(true)) {
            // Hides the soft keyboard before the loading view appears.
            val manager = activity.getSystemService("input_method") as InputMethodManager
            manager.hideSoftInputFromWindow(activity.binding.root.windowToken, 0)
            activity.binding.loadingView.show()
            // Kept on the activity as well as posted, so the pending request stays reachable after
            // the post.
            activity.pendingCheck = PasswordResetCheckHolder(activity.user?.document, activity.user?.email)
            EventBus.getDefault().post(activity.pendingCheck)
        }
    }

    /**
     * Only s1 is checked; any length other than 14 or 18 fails, as does null, and a valid document
     * moves focus to the email field.
     */
    override fun validate(s: String?, s1: String?): Boolean {
        var booleanValue = false
        // 14 characters is a formatted CPF, 18 a formatted CNPJ
        if (s1?.length == 14) {
            booleanValue = ValidationUtils.isValidCpf(s1)
        } else if (s1?.length == 18) {
            booleanValue = ValidationUtils.isValidCnpj(s1)
        }
        if (booleanValue) {
            activity.emailInput?.requestFocus()
        }
        return booleanValue
    }

    override fun onValue(s: String?, i: Int, s2: String?, z: Boolean) {
        if (i == R.id.input_document) {
            // More than 11 characters switches to the CNPJ pattern, so typing a 12th character
            // changes the mask; setMask is called only when the pattern actually differs.
            val s1 = if ((s?.length ?: 0) > 11) "##.###.###/####-##" else "###.###.###-###"
            if (activity.documentInput?.getMask() != s1) {
                activity.documentInput?.setMask(s1)
            }
            activity.user?.document = s
        } else if (i == R.id.input_mail) {
            activity.user?.email = s
        }
        // Re-validates with false, unlike the true passed by the submit path.
        activity.validateFields(false)
    }
}
