/*
 * Requests a one-time code for a phone number, hands the result to OTPNewValidateCodeActivity and
 * relays that screen's outcome to its own caller. onCreate reads the user, masked phone and
 * register flag from the intent. If a number is known it shows that number in place of the input;
 * otherwise it schedules a deferred action after 300 ms. requestOtp starts the SMS retriever and
 * posts a FlagNoteHolder on EventBus, and the OtpAuthEvent and InvoiceFailure handlers act only
 * when their request equals that holder. canRequestOtp gates requestOtp, so a second request
 * cannot start until a failure or a non-OK return from the validation screen sets it again.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.databinding.ActivityOtpRequestCodeBinding
import app.events.FlagNoteHolder
import app.events.InvoiceFailure
import app.events.OtpAuthEvent
import clicks.ClickDebouncer
import app.ui2.BaseActivity
import app.ui2.DeferredActionRunnable
import app.ui2.OtpClickListener
import app.ui2.OtpRequestListener
import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.bhz.R
import validation.InputValidator
import app.analytics2.DialogFactory
import com.google.android.gms.auth.api.phone.SmsRetriever

class OTPRequestCodeActivity : BaseActivity() {
    /**
     * Created along with the activity. This instance receives the code input's changes, while the
     * keyboard-submit and insets listeners get separate instances.
     */
    val otpReceiver: OtpRequestListener = OtpRequestListener(this)
    lateinit var binding: ActivityOtpRequestCodeBinding
    var codeInput: FormMaskedInputView? = null

    /**
     * Replaced on each requestOtp call. Responses whose request does not equal it are ignored by
     * both handlers.
     */
    var pendingOtp: FlagNoteHolder? = null

    var phoneNumber: String? = null
    var maskedPhoneNumber: String? = null
    var userRegister: Boolean = false

    var canRequestOtp = false

    fun requestOtp() {
        // The flag is cleared before posting, so calls made while a request is in flight return
        // here. A failure event or a returned validation screen sets it back to true.
        if (!canRequestOtp) return
        canRequestOtp = false

        // Listens for the code's SMS, so it can be read without the user typing it.
        SmsRetriever.getClient(this).startSmsRetriever()

        // Takes the first non-null of the masked number, the user's number and the typed text. An
        // empty but non-null value is still chosen here, unlike the isNotEmpty checks in onEvent.
        val phone = maskedPhoneNumber ?: phoneNumber ?: codeInput?.text
        binding.loadingView.show()
        pendingOtp = FlagNoteHolder(phone, false)
        EventBus.getDefault().post(pendingOtp)
    }

    fun hideKeyboard() {
        val `in` = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        `in`.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    @Subscribe
    fun onEvent(event: OtpAuthEvent) {
        // An auth event for any other request leaves the loader and screen untouched.
        if (pendingOtp != event.request) {
            return
        }

        binding.loadingView.hide()
        hideKeyboard()

        val intent = Intent(this, OTPNewValidateCodeActivity::class.java)
        // An empty masked number falls back to the user's number, then to the typed input here.
        val phone = if (maskedPhoneNumber?.isNotEmpty() == true)
            maskedPhoneNumber
        else if (phoneNumber?.isNotEmpty() == true)
            phoneNumber
        else
            codeInput?.text

        // onActivityResult reads OTP_USER and OTP_USER_REGISTER back from the returned data under
        // these same keys.
        intent.putExtra("otpAuth", event.auth)
        intent.putExtra("phoneNumber", phone)
        intent.putExtra("OTP_USER", user)
        intent.putExtra("OTP_USER_REGISTER", userRegister)

        startActivityForResult(intent, 600)
        this.transitionFromRight()
        // This screen stays open while the validation screen runs, so its onActivityResult
        // receives code 600.
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On success, the returned user and register flag are copied into this activity's own
        // intent, which is returned as RESULT_OK so the caller sees the same keys. With null data,
        // the user is null and the flag falls back to false.
        if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            val user = data?.getParcelableExtra<User>("OTP_USER")
            userRegister = data?.getBooleanExtra("OTP_USER_REGISTER", false) ?: false
            intent.putExtra("OTP_USER", user)
            intent.putExtra("OTP_USER_REGISTER", userRegister)
            setResult(Activity.RESULT_OK, intent)
            finish()
            transitionFromLeft()
            return
        }
        // Any other request code or result re-enables requestOtp; for example, returning from 600
        // with RESULT_CANCELED allows a new request.
        this.canRequestOtp = true
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The empty body means back press neither finishes this screen nor sets a result.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp_request_code)
        user = intent.getParcelableExtra("OTP_USER")
        // Comes from the user read just above; it is null when there is no OTP_USER extra.
        phoneNumber = user?.phoneNumber
        maskedPhoneNumber = intent.getStringExtra("maskedPhoneNumber")
        val maskedEmail = intent.getStringExtra("maskedEmail")
        userRegister = intent.getBooleanExtra("OTP_USER_REGISTER", false)
        // Allows the first requestOtp call.
        canRequestOtp = true

        tag = AnalyticsTracker.screenName(
            null,
            R.string.screen_phone_validation,
            this
        )

        binding.appBar.titleView.setText(getString(R.string.otp_title))
        binding.appBar.helpButton.setOnClickListener(OtpClickListener(this, 0))

        binding.primaryButton.setOnClickListener(ClickDebouncer(OtpClickListener(this, 1)))
        binding.secondaryButton.setOnClickListener(ClickDebouncer(OtpClickListener(this, 2)))

        codeInput = binding.formInput
        // Restricts typed characters to digits and the asterisk.
        codeInput?.setDigits("0123456789*")
        codeInput?.setValidator(InputValidator(24))
        codeInput?.setReceiver(otpReceiver)
        codeInput?.requestFocus()
        codeInput?.editText?.requestFocus()
        codeInput?.setKeyboardSubmitListener(
            OtpRequestListener(
                this
            )
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout, OtpRequestListener(this))

        // The masked number takes precedence: with both set, the masked one is shown.
        val phone = maskedPhoneNumber ?: phoneNumber

        if (phone.isNullOrEmpty()) {
            // With no known number the input stays visible, and DeferredActionRunnable with code 1
            // runs after 300 ms.
            DelayUtils.runDelayed(
                this,
                DeferredActionRunnable(this, 1),
                300L,
                false
            )
        } else {
            // The value 8 (GONE) hides the input and frees its space; 0 (VISIBLE) shows the phone
            // views.
            codeInput?.setVisibility(8)
            binding.phoneLayout.setVisibility(0)
            // Removes every "+55" occurrence, so "+5511987654321" displays as "11987654321".
            binding.phoneText.text = phone.replace("+55", "", false)
            binding.phoneHint.setVisibility(0)
            binding.phoneInfo.setVisibility(0)
        }
    }

    @Subscribe
    fun onEvent(event: InvoiceFailure) {
        val styledText = event.message
        if (pendingOtp != event.request) {
            return
        }

        // Re-enabled so the user can request again after any failure for this request.
        canRequestOtp = true
        binding.loadingView.hide()

        val response = event.response
        // A 409 response that has a message shows that message in an overlay and logs it as a
        // phone-validation error. A 409 without a message, or any other failure, goes to
        // ValidationUtils.handleError.
        if (response != null && response.code() == 409) {
            if (styledText != null) {
                DialogFactory.createOverlayView(this, null)
                    .showError(
                        300L,
                        styledText
                    )

                AnalyticsTracker.getInstance(this).trackEvent(
                    tag,
                    "phone-validation",
                    "error",
                    styledText
                )
                // Returning keeps the generic error handling from also running for the same
                // failure.
                return
            }
        }
        ValidationUtils.handleError(
            this,
            event,
            1,
            tag
        )
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume with the tag set in onCreate.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }
}
