/*
 * Shows the result of a password reset request. The title and body arrive as HTML strings in
 * extras, and the presence of an error response body decides the action button's label. onCreate
 * sets the screen tag, which onStart's screen tracking and logAction both use, so onCreate must
 * run before either of them. The three buttons share one listener class, told by number which
 * button it serves.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle
import android.text.Html

import androidx.databinding.DataBindingUtil

import app.analytics.AnalyticsTracker
import app.databinding.BaseDialogBinding
import app.dialog.listener.ForgotPasswordClickListener
import app.ui2.BaseActivity

import br.com.jalravo.bhz.R

class ForgotPasswordDialog : BaseActivity() {

    /**
     * Throws if read before onCreate assigns the binding.
     */
    fun getBinding(): BaseDialogBinding {
        return binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    private var binding: BaseDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_forgot_password)

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_forgot_password_confirmation_dialog, this)

        // A missing extra leaves the layout's default text. A present one is parsed in legacy HTML
        // mode, so any markup in the string is rendered.
        intent.getStringExtra("TITLE_EXTRA")?.let {
            getBinding().title.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        }

        intent.getStringExtra("BODY_EXTRA")?.let {
            getBinding().body.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        }

        val responseBody = intent.getStringExtra("ERROR_RESPONSE_BODY")
        // Any non-null body, even an empty one, switches to the report-problem label with an arrow
        // appended. Only an absent extra keeps the send label.
        getBinding().actionButton.text = if (responseBody != null) {
            getString(R.string.global_report_problem) + " \u2794"
        } else {
            getString(R.string.login_forgot_password_send_action_title)
        }

        // the second argument selects the action the shared listener runs
        getBinding().closeButton.setOnClickListener(ForgotPasswordClickListener(this, 0))
        getBinding().actionButton.setOnClickListener(ForgotPasswordClickListener(this, 1))
        getBinding().changeEmail.setOnClickListener(ForgotPasswordClickListener(this, 2))
    }

    /** Tracks a tap on one of the dialog's buttons, labelled [action], under this screen's tag. */
    fun logAction(action: String) {
        AnalyticsTracker.getInstance(this).trackEvent(tag, "botao", "click", action, null, false)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }
}
