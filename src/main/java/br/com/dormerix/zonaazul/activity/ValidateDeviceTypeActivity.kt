/*
 * Lets the user choose how to validate this device. A button opens a modal sheet that confirms the
 * masked contact, and confirming posts a validation request on EventBus. The activity keeps that
 * request and handles only reply events whose request equals it. An e-mail reply opens
 * ValidateAccountEmailActivity with request 801, and a phone reply opens
 * OTPNewValidateCodeActivity with request 600. A RESULT_OK from either screen finishes this one
 * with the same data. The loading flag stays on from confirmation until a matching reply or
 * failure arrives. coroutineScope and modalBottomSheetState are assigned during composition, so
 * the click handlers work only after setContent has composed.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.ValidationUtils.handleError
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.analytics2.DialogFactory
import app.events.EmailVerificationHolder
import app.events.EmailVerifyFailure
import app.events.InvoiceFailure as InvoiceFailureEvent
import app.events.OtpAuthEvent
import app.events.FlagNoteHolder as PhoneValidationRequest
import app.events.TrustedDeviceSheetEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.ui2.BaseActivity
import screens.BottomSheetConfirmation
import screens.ValidateDeviceType
import session.SessionStore
class ValidateDeviceTypeActivity : BaseActivity() {

    private var trustedDeviceSheet: TrustedDeviceSheet? = null

    /**
     * Assigned in RenderSheetContent; onClickListener reads both, so any VALIDATE or CONFIRM click
     * before the first composition would hit uninitialized lateinit properties.
     */
    private lateinit var modalBottomSheetState: ModalBottomSheetState
    private lateinit var coroutineScope: CoroutineScope

    /**
     * The last request posted by CONFIRM; the event handlers compare incoming requests against
     * these two fields and ignore any event whose request differs.
     */
    private var emailValidationId: EmailVerificationHolder? = null
    private var phoneValidationId: PhoneValidationRequest? = null
    /**
     * Read from the intent and forwarded to the OTP code screen.
     */
    private var otpUserRegister = false

    /**
     * Compose state, so LoadingViewCompose redraws when a handler flips it.
     */
    private val loading = mutableStateOf(false)
    /**
     * Holds "phone" or "email" once VALIDATE has run; the sheet and CONFIRM both read it, and any
     * value other than "phone", including null, takes the e-mail path.
     */
    private val contactType: MutableState<String?> = mutableStateOf(null)

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun RenderSheetContent() {
        // The remembered scope and sheet state survive recomposition, so each pass reassigns the
        // same instances to the fields.
        coroutineScope = rememberCoroutineScope()

        modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

        ScreenWithModalBottomSheet(
            sheetState = modalBottomSheetState,
            topBar = { RenderToolbar() },
            sheetContent = { RenderConfirmation() },
            content = { paddingValues -> RenderBody(paddingValues) }
        )
    }

    @Composable
    private fun RenderToolbar() {
        ToolBar(
            title = "Validar a conta",
            action = "HELP",
            onActionClick = { onClickListener(id = HELP).onClick(null) }
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun RenderConfirmation() {
        val header = if (contactType.value == "phone") "O n\u00famero abaixo ainda \u00e9 v\u00e1lido?"
        else "O e-mail abaixo ainda \u00e9 v\u00e1lido?"
        // Either masked value may be null when the sheet or that field is absent.
        val contactInformation = if (contactType.value == "phone") trustedDeviceSheet?.maskedPhoneNumber
        else trustedDeviceSheet?.maskedEmail

        BottomSheetConfirmation(
            header = header,
            contactInformation = contactInformation,
            onConfirm = { onClickListener(CONFIRM).onClick(null) },
        )
    }

    @Composable
    private fun RenderBody(paddingValues: PaddingValues) {
        ValidateDeviceType(
            trustedDeviceSheet = trustedDeviceSheet,
            onClick = { onClickListener(id = VALIDATE).onClick(null) }
        )

        LoadingViewCompose(loading = loading)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 801 or 600 with RESULT_OK passes the result and data back to the caller and closes this
        // screen. The loading flag is set so the spinner shows until the screen is gone.
        if ((requestCode == 801 || requestCode == 600)
            && resultCode == RESULT_OK
        ) {
            loading.value = true

            setResult(RESULT_OK, data)
            finish()
            transitionFromLeft()
        } else if (requestCode == 600 && resultCode == RESULT_CANCELED) {
            // Cancelled OTP validation: nothing to do
        } else {
            // Every other request code or result goes to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trustedDeviceSheet = intent.getParcelableExtra("trustedDeviceSheet")
        otpUserRegister = intent.getBooleanExtra("OTP_USER_REGISTER", false)
        // Falls back to the session's current user when the intent carries none.
        user = intent.getParcelableExtra<User>("OTP_USER")
            ?: SessionStore.currentUser()

        setContent { RenderSheetContent() }

        // Back closes the screen without setting a result, so the caller receives the default
        // RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    @Subscribe
    fun onEvent(event: TrustedDeviceSheetEvent) {
        if (emailValidationId == event.request) {
            loading.value = false
            // Passes on the sheet from the reply, not the one this screen received in its intent.
            handleSheetResult(
                user = user,
                trustedDeviceSheet = event.trustedDeviceSheet,
            )
        }
    }

    @Subscribe
    fun onEvent(event: EmailVerifyFailure) {
        val message = event.message

        if (emailValidationId == event.request) {
            loading.value = false

            val result = event.response
            // A 409 response with a message shows that message in an overlay and is tracked under
            // "email-validation". Any other failure, such as a missing response, a different code
            // or no message, goes to handleError.
            if (result != null && result.code() == 409 && message != null) {
                val dialog = DialogFactory.createOverlayView(this, null)

                dialog.showError(300L, message)

                val tracker = AnalyticsTracker.getInstance(this)
                tracker.trackEvent(tag, "email-validation", "error", message)

                return
            }

            handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: OtpAuthEvent) {
        // Only OTP replies for the pending phone request are handled. They open the code entry
        // screen with request code 600, whose RESULT_OK closes this screen with that result.
        if (phoneValidationId == event.request) {
            loading.value = false

            val intent = Intent(this, OTPNewValidateCodeActivity::class.java)
            intent.putExtra("validateType", true)
            intent.putExtra("otpAuth", event.auth)
            // Only the masked number is sent, and it is null when the sheet has none.
            intent.putExtra("phoneNumber", trustedDeviceSheet?.maskedPhoneNumber)
            intent.putExtra("OTP_USER", user)
            intent.putExtra("OTP_USER_REGISTER", otpUserRegister)
            startActivityForResult(intent, 600)
            transitionFromRight()
        }
    }

    @Subscribe
    fun onEvent(event: InvoiceFailureEvent) {
        val message = event.message

        // Handles phone request failures the same way the email EmailVerifyFailure handler does. The 409
        // tracking uses the "phone-validation" label.
        if (phoneValidationId == event.request) {
            loading.value = false

            val result = event.response
            if (result != null && result.code() == 409 && message != null) {
                val dialog = DialogFactory.createOverlayView(this, null)

                dialog.showError(300L, message)

                val tracker = AnalyticsTracker.getInstance(this)
                tracker.trackEvent(tag, "phone-validation", "error", message)

                return
            }

            handleError(this, event, 1, tag)
        }
    }

    /**
     * The email reply: the e-mail validation step opens with the sheet the server sent (request
     * 801, whose RESULT_OK closes this screen with that result).
     */
    private fun handleSheetResult(user: User?, trustedDeviceSheet: TrustedDeviceSheet?) {
        val intent = Intent(this, ValidateAccountEmailActivity::class.java)
        intent.putExtra("trustedDeviceSheet", trustedDeviceSheet)
        intent.putExtra("OTP_USER", user)
        startActivityForResult(intent, 801)
        transitionFromRight()
    }

    /**
     * The screen's clicks by id. VALIDATE asks, in the sheet, to confirm the contact the code goes
     * to: the phone when the sheet has one, else the e-mail. CONFIRM sends the request for it.
     */
    @OptIn(ExperimentalMaterialApi::class)
    private fun onClickListener(id: Int): View.OnClickListener = View.OnClickListener {
        when (id) {
            HELP -> openHelpCenter("OTP", null)
            VALIDATE -> {
                // The phone wins whenever the sheet has a masked number, even if it also has an
                // e-mail.
                contactType.value = if (trustedDeviceSheet?.maskedPhoneNumber != null) "phone" else "email"
                coroutineScope.launch { modalBottomSheetState.show() }
            }
            CONFIRM -> {
                // The hide runs in a coroutine, while the loading flag below is set at once.
                coroutineScope.launch { modalBottomSheetState.hide() }
                loading.value = true
                if (contactType.value == "phone") {
                    // The number comes from the user rather than from the sheet. The request is
                    // stored before posting, so a reply delivered during post() still matches.
                    phoneValidationId = PhoneValidationRequest(user?.phoneNumber, false)
                    EventBus.getDefault().post(phoneValidationId)
                } else {
                    // The full e-mail is preferred, and the masked one is sent only when the full
                    // one is null.
                    emailValidationId = EmailVerificationHolder(trustedDeviceSheet?.email ?: trustedDeviceSheet?.maskedEmail)
                    EventBus.getDefault().post(emailValidationId)
                }
            }
        }
    }

    companion object {
        const val HELP = 0
        const val VALIDATE = 1
        const val CONFIRM = 2
    }
}
