/*
 * Collects a document number and an e-mail for a password reset, and enables the send button only
 * when both inputs are valid. Server replies arrive as EventBus events. Each handler acts only
 * when the event's request equals the request it stored in pendingCheck or pendingRequest, so
 * unrelated replies are ignored. The HTTP code of a check failure picks a confirmation dialog, an
 * error dialog, a biometric registration flow or an alert. An OK from the confirmation dialog
 * posts the send request, whose MessageEvent swaps the form for a confirmation view, and an OK
 * from the error dialog logs an analytics event.
 */
package br.com.dormerix.zonaazul.activity

import app.ui2.ForgotPasswordClickListener
import app.ui2.ForgotPasswordListener
import app.ui2.UserBaseActivity
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.activity.dialog.ForgotPasswordDialog
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.bhz.R
import app.databinding.ActivityForgotPasswordBinding
import app.ui2.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.EmptyEvent
import app.events.ErrorEventBasic
import app.events.PasswordResetCheckFailure
import app.events.MessageEvent
import app.events.PasswordResetCheckHolder
import app.events.PasswordResetSendHolder
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import app.ui.ClickHandler
import app.intercom.AnalyticsLogger
import session.SessionStore
import validation.EmailValidator

class ForgotPasswordActivity : UserBaseActivity() {

    lateinit var binding: ActivityForgotPasswordBinding

    /**
     * The send request posted from onActivityResult; the MessageEvent and ErrorEventBasic handlers
     * compare event.request to it.
     */
    var pendingRequest: PasswordResetSendHolder? = null
    /**
     * The EmptyEvent and PasswordResetCheckFailure handlers compare event.request to this value;
     * while it is null, only events whose request is also null pass that check.
     */
    var pendingCheck: PasswordResetCheckHolder? = null
    var emailInput: FormMaskedInputView? = null
    var documentInput: FormMaskedInputView? = null
    /**
     * A single listener set as the receiver on both inputs. It is a separate instance from the
     * listener that onCreate builds for keyboard submit and the send button.
     */
    val receiverListener = ForgotPasswordListener(this)

    /**
     * Opens ForgotPasswordDialog with the title, body and current user. Request code 411 marks the
     * error dialog and 433 the confirmation dialog, and onActivityResult branches on these two
     * codes.
     */
    fun openResultDialog(title: String, body: String, isError: Boolean) {
        val dialog = Intent(this, ForgotPasswordDialog::class.java)
        dialog.putExtra("TITLE_EXTRA", title)
        dialog.putExtra("BODY_EXTRA", body)
        dialog.putExtra("USER_EXTRA", this.user)

        if (isError) {
            // The body is wrapped as a JSON object with a message field, so body x becomes
            // {"message":"x"}, and an empty body stays empty. The dialog hands this string back,
            // and it is logged as response_body.
            dialog.putExtra(
                "ERROR_RESPONSE_BODY",
                if (body.isNotEmpty()) "{\"message\":\"$body\"}" else ""
            )
            startActivityForResult(dialog, 411)
        } else {
            startActivityForResult(dialog, 433)
        }
    }

    /**
     * A missing input counts as invalid. The send button's enabled state follows the combined
     * result whether or not messages are shown.
     */
    fun validateFields(showError: Boolean): Boolean {
        val validCPF = documentInput?.valid ?: false
        val validEmail = emailInput?.valid ?: false
        val validFields = validCPF && validEmail

        if (showError) {
            // Each failing field gets its own message, so both messages can appear together.
            if (!validCPF)
                ValidationUtils.showMessage(0, this, getString(R.string.form_alert_login_document), tag)

            if (!validEmail)
                ValidationUtils.showMessage(0, this, getString(R.string.form_alert_forgot_password_mail), tag)
        }

        binding.sendButton.isEnabled = validFields

        return validFields
    }


    /**
     * Only RESULT_OK results are handled here; every other result goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            // The user is taken from the dialog's USER_EXTRA only when none is held yet, before
            // either branch reads it.
            if (user == null && data != null) {
                user = data.getParcelableExtra("USER_EXTRA")
            }
            when (requestCode) {
                // After confirmation, shows loading and posts a send request built from the user's
                // document and e-mail. The request is kept in pendingRequest so its reply can be
                // matched.
                433 -> {
                    binding.loadingView.show()
                    user?.run {
                        pendingRequest = PasswordResetSendHolder(document, email)
                        EventBus.getDefault().post(pendingRequest)
                    }
                }
                // After the error dialog, logs forgot-password-error with a fixed status 203 and
                // endpoint. The e-mail falls back to the session's current user, and the response
                // body is the JSON string the dialog returned, or empty.
                411 -> {
                    val params = HashMap<String, Any?>()
                    params["timestamp"] = PriceFormatter.formatIsoUtc(Date())
                    params["status_code"] = "203"
                    params["endpoint"] = "/auth/password/reset"
                    if (user == null) {
                        user = SessionStore.getCurrentUser()
                    }
                    params["email"] = user?.email
                    params["response_body"] =
                        data?.getStringExtra("ERROR_RESPONSE_BODY") ?: ""

                    AnalyticsLogger.logEvent2("forgot-password-error", params)
                }
            }


        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Hides the keyboard and returns RESULT_OK with this activity's own intent to the caller, then
     * finishes with a left-side transition.
     */
    override fun onBackPressed() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        setResult(Activity.RESULT_OK, this.intent)
        super.onBackPressed()
        finish()
        transitionFromLeft()
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        shouldRegisterBus = true
        tag = AnalyticsTracker.screenTag(null, R.string.screen_forgot_password, this)

        val listener = ForgotPasswordListener(this)
        binding.appBar.titleView.setText(R.string.login_forgot_password_navigation_title)
        // The form's document and e-mail are collected on this user for the reset request.
        user = User()

        emailInput = binding.secondInput
        emailInput?.setKeyboardSubmitListener(listener)
        documentInput = binding.firstInput
        documentInput?.setKeyboardSubmitListener(listener)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            emailInput?.editText?.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            documentInput?.editText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }

        // A prefilled document of exactly 14 characters gets the slash mask "##.###.###/####-##".
        // Any other length, or no document at all, uses "###.###.###-###".
        val cpf = intent.getStringExtra("DOCUMENT_EXTRA")
        if (cpf != null) {
            var mask = "###.###.###-###"
            if (cpf.length == 14) mask = "##.###.###/####-##"
            documentInput?.setMask(mask)
            documentInput?.setText(cpf)
            user?.document = cpf
        } else {
            documentInput?.setMask("###.###.###-###")
        }

        // Runs validation 300 ms after setup without messages, so the send button reflects any
        // prefilled values.
        DelayUtils.runDelayed(this, Runnable { this.validateFields(false) }, 300L, false)

        intent.getStringExtra("EMAIL_EXTRA")?.let {
            emailInput?.setText(it)
        }

        // Limits typed characters: the document accepts digits only, and the e-mail accepts the
        // listed letters, digits and symbols.
        documentInput?.setDigits("0123456789")
        documentInput?.validator = ForgotPasswordListener(this)
        documentInput?.setReceiver(receiverListener)
        emailInput?.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.")
        emailInput?.setReceiver(receiverListener)
        emailInput?.validator = EmailValidator(22)

        // Focus goes to the anchor view rather than to either input.
        binding.focusAnchor.requestFocus()

        binding.appBar.helpButton.setOnClickListener(ForgotPasswordClickListener(this, 0))
        // Send clicks go through ClickHandler, which wraps the same listener used for keyboard
        // submit.
        binding.sendButton.setOnClickListener(ClickHandler(listener, 17))
        binding.secondaryButton.setOnClickListener(ForgotPasswordClickListener(this, 1))

        AnalyticsTracker.getInstance(this).trackScreen("Forgot password")
    }

    /**
     * A matching empty reply re-enables sending and hides loading without showing any message.
     */
    @Subscribe
    fun onEvent(event: EmptyEvent) {
        if (event.request == pendingCheck) {
            binding.sendButton.isEnabled = true
            binding.loadingView.hide()
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance(this).register(this, tag)
    }

    /**
     * Handles a failed reset check. For a matching request it restores the button, hides loading
     * and the keyboard, then branches on the response code.
     */
    @Subscribe
    fun onEvent(event: PasswordResetCheckFailure) {
        val response = event.response
        if (event.request == pendingCheck) {
            binding.sendButton.isEnabled = true
            binding.loadingView.hide()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            if (response != null) {
                var title = ""
                var body = ""
                // The server title and body are used only when both are present; otherwise the
                // dialogs receive empty strings.
                val message = response.body() as Message?
                val messageTitle = message?.title
                val messageBody = message?.body
                if (messageTitle != null && messageBody != null) {
                    title = messageTitle
                    body = messageBody
                }
                // 202, 206 and 207 open the confirmation dialog, 203 the error dialog
                when (response.code()) {
                    202, 206, 207 -> openResultDialog(title, body, false)
                    203 -> openResultDialog(title, body, true)
                    // Code 204 keeps the loading view visible and hands off to biometric login
                    // with the FORGOT_NEW_REGISTER flag.
                    204 -> {
                        binding.loadingView.show()
                        BaseActivity.handleBiometricLogin(this, "FORGOT_NEW_REGISTER", null)
                    }
                    // Code 403 shows a fixed alert telling the user to turn off any VPN or restart
                    // the connection.
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        ValidationUtils.showAlertWithTitle(
                            this@ForgotPasswordActivity,
                            "Acesso negado.",
                            "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.",
                            1,
                            tag
                        )
                    }
                    else -> ValidationUtils.handleError(this@ForgotPasswordActivity, event, 1, tag)
                }

            } else {
                // A failure with no response goes to the generic error handler, as unlisted codes
                // do.
                ValidationUtils.handleError(this@ForgotPasswordActivity, event, 1, tag)
            }
        }
    }

    /**
     * The send succeeded. The form is hidden, the e-mail input is disabled, and the confirmation
     * container is shown. The server title and HTML body replace the defaults only when both are
     * present, and analytics is re-registered under the confirmation screen tag.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        val message = event.message
        if (event.request == pendingRequest) {
            binding.loadingView.hide()
            binding.confirmationContainer.visibility = View.VISIBLE
            val messageTitle = message?.title
            val messageBody = message?.body
            if (messageBody != null && messageTitle != null) {
                binding.appBar.titleView.text = messageTitle
                binding.confirmationText.text = Html.fromHtml(messageBody)
            }
            binding.formContainer.visibility = View.GONE
            emailInput?.editText?.isEnabled = false
            AnalyticsTracker.getInstance(this).register(
                this,
                AnalyticsTracker.screenTag(null, R.string.screen_forgot_password_confirmation, this)
            )
        }
    }

    /**
     * A failed send hides loading but leaves the send button as it was. A 403 shows the VPN alert,
     * and any other error or a missing response goes to the generic handler.
     */
    @Subscribe
    fun onEvent(event: ErrorEventBasic) {
        val errorResponse = event.response
        if (event.request == pendingRequest) {
            binding.loadingView.hide()

            if (errorResponse != null && errorResponse.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                ValidationUtils.showAlertWithTitle(
                    this@ForgotPasswordActivity,
                    "Acesso negado.",
                    "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.",
                    1,
                    tag
                )
            } else {
                ValidationUtils.handleError(this@ForgotPasswordActivity, event, 1, tag)
            }
        }
    }

}
