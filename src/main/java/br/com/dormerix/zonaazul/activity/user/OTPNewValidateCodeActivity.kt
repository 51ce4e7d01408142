/*
 * Collects a four-digit SMS code and either verifies it against an OTP session or uses it to log
 * in, then reports the outcome. Digits typed in the Compose screen end up in enteredCode. A
 * LaunchedEffect keyed on that code posts a VerifyOtpRequest or a LoginRequest on the EventBus
 * once four characters are present. The resend button and the change-number sheet post a
 * FlagNoteHolder, which is kept in pendingRequest. Most subscriber methods act only when the
 * event's request equals the object this screen posted, and they either finish the screen or clear
 * loading and the digits so the user can try again. On API 26 and up, an SMS retriever receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package br.com.dormerix.zonaazul.activity.user

import app.util.messages.AlertDialogHelper as TopAlert
import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.OTPAuth
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.events.LoginFailure as ActivationSource
import app.events.LoginRequest
import app.events.SignInFailure
import app.events.FlagNoteHolder
import app.events.ImageFailure
import app.events.InvoiceFailure
import app.events.OtpAuthEvent
import app.events.ResendOtpEvent
import app.events.RefreshAckEvent
import app.events.ResendOtpFailure
import app.events.ResendOtpHolder
import app.events.UserStoredEvent
import app.events.VerifyOtpRequest
import app.account.handlers.SmsRetrieverReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import otp.OTPCountdownTimer
import otp.OTPInputTextFields
import app.theme.AppTheme
import app.ui3.BottomSheetTextField
import app.ui3.HtmlText
import app.ui3.LoadingViewCompose
import app.ui3.NewFormButton
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar

class OTPNewValidateCodeActivity : BaseActivity() {
    /**
     * The latest resend or number-change request. OtpAuthEvent and InvoiceFailure are handled only
     * when their request equals this object, so a newer post replaces the one being waited on.
     */
    var pendingRequest: FlagNoteHolder? = null
    /**
     * The LoginRequest built from the typed code. It is also copied into the inherited
     * loginRequest, which the UserStoredEvent handler compares against.
     */
    private var otpService: LoginRequest? = null
    /**
     * Set only on validate-type screens. RefreshAckEvent and SignInFailure are acted on only when
     * their request equals it.
     */
    private var validationRequest: VerifyOtpRequest? = null
    /**
     * Assigned during composition, so it stays null until setContent has run; every use goes
     * through a safe call for that reason.
     */
    var keyboardController: SoftwareKeyboardController? = null
    /**
     * The unmasked number used for login and resend. It is null when the intent number contains a
     * star, until the user saves a new number in the sheet.
     */
    private var plainPhoneNumber: String? = null
    private var isRegisterFlow = false
    private var isVerifyFlow = false
    /**
     * Chooses which request the completed code produces: a verification request when true, a login
     * request otherwise.
     */
    private var isValidateType = false
    /**
     * A plain flag, not Compose state. It is set when a code is submitted and cleared by the
     * failure handlers; while it is true, no further code is sent.
     */
    private var validationInProgress = false
    /**
     * Initialized only on API 26 and up, and onDestroy guards the unregister with the same version
     * check.
     */
    private lateinit var smsBroadcastReceiver: SmsRetrieverReceiver
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * The remembered composition scope, captured so that click and done callbacks can animate the
     * sheet.
     */
    private lateinit var composeScope: CoroutineScope
    /**
     * Drives the LoadingViewCompose overlay and also blocks code submission while true.
     */
    val isLoading = mutableStateOf(false)
    private val invalidCode = mutableStateOf(false)
    /**
     * Enables the resend button. The countdown's callback sets it, and InvoiceFailure sets it to
     * true.
     */
    private val resendEnabled = mutableStateOf(false)
    /**
     * Set by OtpAuthEvent so the countdown is shown again with canResend true; it is reset to
     * false right after the timer is composed.
     */
    private val countdownActive = mutableStateOf(false)
    /**
     * The full code reported by the input fields; it is the key of the submission effect.
     */
    private val enteredCode = mutableStateOf("")
    val phoneNumber = mutableStateOf<String?>(null)
    private val otpAuth = mutableStateOf<OTPAuth?>(null)
    /**
     * Holds one entry per digit, and its size of four sets how many input boxes are drawn.
     * resetCodeInput swaps in a fresh list of empty strings.
     */
    private var codeDigits: SnapshotStateList<String> = mutableStateListOf("", "", "", "")

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parcelable user extra is stored in the inherited user field.
        user = intent.getParcelableExtra("OTP_USER")
        isRegisterFlow = intent.getBooleanExtra("OTP_USER_REGISTER", false)
        isVerifyFlow = intent.getBooleanExtra("OTP_USER_VERIFY", false)
        isValidateType = intent.getBooleanExtra("validateType", false)
        // When this is null, no countdown is drawn and the change-number link stays hidden.
        otpAuth.value = intent.getParcelableExtra("otpAuth")

        // The screen name used by trackScreen in onResume and passed to every trackEvent and error
        // helper below.
        tag = AnalyticsTracker.screenName(null, R.string.screen_phone_validation_type_code, this)

        phoneNumber.value = intent.getStringExtra("phoneNumber")
        // A masked number cannot be shown again after a successful number change
        plainPhoneNumber = phoneNumber.value?.takeUnless { it.contains("*") }

        setContent {
            composeScope = rememberCoroutineScope()
            // With skipHalfExpanded the sheet goes straight from hidden to fully open.
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
            )
            keyboardController = LocalSoftwareKeyboardController.current
            // Holds the measured size of the bottom button. It starts at zero until the first
            // onSizeChanged callback.
            val footerSize = remember { mutableStateOf(IntSize(0, 0)) }
            // Passed to the input fields as focusFirst. It starts true, and the effect at the end
            // of the content sets it to the inverse of the sheet's visibility.
            val keyboardVisible = remember { mutableStateOf(true) }
            // Relaunches on every change of the code but acts only at exactly four characters. For
            // example, "123" does nothing, and "1234" with no request in flight sets both guards
            // before posting.
            LaunchedEffect(enteredCode.value) {
                val code = enteredCode.value
                if (code.length == 4 && !validationInProgress && !isLoading.value) {
                    validationInProgress = true
                    isLoading.value = true
                    keyboardController?.hide()
                    // Validate-type screens send a verification request matched later in the
                    // RefreshAckEvent and SignInFailure handlers. Otherwise a login request is
                    // sent, stored as loginRequest, and matched in the UserStoredEvent handler.
                    if (isValidateType) {
                        validationRequest = VerifyOtpRequest(otpAuth.value, code)
                        EventBus.getDefault().post(validationRequest)
                    } else {
                        // Logs in with the number (country code removed) and the typed code
                        otpService = LoginRequest(null, null, null, null, null, null, (plainPhoneNumber ?: phoneNumber.value)?.replace("+55", ""), code)
                        // Stored before posting, so the sticky UserStoredEvent can be matched even
                        // if it is delivered at once.
                        loginRequest = otpService
                        EventBus.getDefault().post(otpService)
                    }
                }
            }
            // The sheet's onDone stores the typed number as plainPhoneNumber, shows loading and
            // posts a FlagNoteHolder with true. The displayed number changes only when a matching
            // OtpAuthEvent arrives.
            ScreenWithModalBottomSheet(
                sheetState = modalBottomSheetState,
                backgroundColor = Color.Transparent,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.otp_title),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        action = "HELP",
                        onActionClick = { openHelpCenter(null, null) },
                    )
                },
                sheetContent = {
                    BottomSheetTextField(
                        state = modalBottomSheetState,
                        title = stringResource(R.string.verify_phone_number_sms_edit_title),
                        type = ContentType.PhoneNumber + ContentType.PhoneNumberDevice,
                        hint = stringResource(R.string.login_hint_telephone),
                        mask = "(##) #####-####",
                        keyboardType = KeyboardType.Number,
                        maxLength = 11,
                        onValueChange = { },
                        buttonLabel = "SALVAR",
                        onBack = { composeScope.launch { modalBottomSheetState.hide() } },
                        onDone = { phone ->
                            plainPhoneNumber = phone
                            composeScope.launch { modalBottomSheetState.hide() }
                            isLoading.value = true
                            pendingRequest = FlagNoteHolder(phone, true)
                            EventBus.getDefault().post(pendingRequest)
                        },
                    )
                },
            ) { paddingValues ->
                Box(modifier = Modifier.fillMaxSize().clipToBounds()) {
                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = stringResource(R.string.verify_phone_number_sms_title),
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.textSecondary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // Strips the prefix and punctuation, then masks the middle digits. For
                        // example, "+55 (11) 91234-5678" cleans to "11912345678", which has 11
                        // characters, and shows as "(11) *****-5678". Stars already in a masked
                        // intent value stay in and count toward the length.
                        phoneNumber.value?.let { formatted ->
                            val cleaned = formatted.replace("+55", "").replace("(", "").replace(")", "")
                                .replace("-", "").replace(" ", "")
                            // Only the area code and the last digits stay visible
                            val display = when {
                                // With 11 characters, substring(7) keeps the last four.
                                cleaned.length == 11 -> "(" + cleaned.substring(0, 2) + ") *****-" + cleaned.substring(7)
                                // With 7 to 10 characters, substring(6) keeps the last one to
                                // four. For example, "1133334444" shows as "(11) ****-4444".
                                cleaned.length >= 7 -> "(" + cleaned.substring(0, 2) + ") ****-" + cleaned.substring(6)
                                cleaned.length >= 2 -> "(" + cleaned.substring(0, 2) + ") ****"
                                else -> cleaned
                            }
                            Text(
                                text = display,
                                modifier = Modifier.fillMaxWidth(),
                                color = AppTheme.colors.textPrimary,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                            )
                        }
                        // The change-number link appears only when the current OTP session allows
                        // it; tapping it opens the sheet.
                        if (otpAuth.value?.canChangeNumber == true) {
                            HtmlText(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(20.dp, 16.dp)
                                    .clickable { composeScope.launch { modalBottomSheetState.show() } },
                                text = stringResource(R.string.verify_phone_number_sms_edit_link),
                                textAlign = TextAlign.Center,
                                fontSize = 16.sp,
                                maxLines = 1,
                                color = AppTheme.colors.textPrimary,
                            )
                        }
                        Spacer(modifier = Modifier.height(30.dp))
                        // Each box writes its digit into codeDigits. onFocusNext hands back the
                        // combined value, and storing it in enteredCode triggers the submission
                        // effect.
                        OTPInputTextFields(
                            codeSize = codeDigits.size,
                            onDigitChange = { index, value -> codeDigits[index] = value },
                            onFocusNext = { newValue -> enteredCode.value = newValue },
                            values = codeDigits,
                            isError = invalidCode,
                            focusFirst = keyboardVisible,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // The SignInFailure and ImageFailure handlers set invalidCode to true.
                        if (invalidCode.value) {
                            Text(
                                text = "Esse código não é válido",
                                modifier = Modifier.fillMaxWidth(),
                                color = AppTheme.colors.error,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                letterSpacing = 0.2.sp,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                        // The timer is drawn while resend is disabled, or when an OtpAuthEvent
                        // asked for a restart.
                        if (!resendEnabled.value || countdownActive.value) {
                            otpAuth.value?.let { auth ->
                                OTPCountdownTimer(
                                    otpAuth = auth,
                                    canResend = countdownActive.value,
                                    keyboardShown = false,
                                    onResendClicked = { resendEnabled.value = it },
                                )
                                // A restart request is consumed once the timer has been shown
                                countdownActive.value = false
                            }
                        }
                        // Reserves height equal to the measured button plus 60dp, so the column's
                        // content ends above the bottom-aligned button. For example, a 144px
                        // button at density 3 gives 48dp, so the spacer is 108dp.
                        val density = LocalDensity.current
                        Spacer(
                            modifier = Modifier.fillMaxWidth().then(
                                Modifier.size(50.dp, 60.dp + with(density) { footerSize.value.height.toDp() })
                            )
                        )
                    }
                    // Posts a FlagNoteHolder with false, so a matching OtpAuthEvent restarts the
                    // timer without changing the displayed number. plainPhoneNumber may be null
                    // here when the intent number was masked.
                    NewFormButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .onSizeChanged { footerSize.value = it },
                        text = "Reenviar",
                        color = R.color.brand_color,
                        enabled = resendEnabled.value,
                        onClick = {
                            isLoading.value = true
                            pendingRequest = FlagNoteHolder(plainPhoneNumber, false)
                            EventBus.getDefault().post(pendingRequest)
                        },
                    )
                }
                // Receives the state object itself rather than its value.
                LoadingViewCompose(loading = isLoading)
            }
            // Collects sheet visibility for as long as the composition lives, so the code fields
            // don't take focus while the phone field in the sheet is open.
            LaunchedEffect(modalBottomSheetState) {
                snapshotFlow { modalBottomSheetState.isVisible }.collect { visible ->
                    keyboardVisible.value = !visible
                }
            }
        }

        // Finishes without setting a result. The toolbar back arrow goes through the same
        // dispatcher, so both paths end here.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val task = SmsRetriever.getClient(this).startSmsRetriever()
            task.addOnSuccessListener { }
            task.addOnFailureListener { }

            smsBroadcastReceiver = SmsRetrieverReceiver()

            // The receiver accepts this action only from senders that hold
            // SmsRetriever.SEND_PERMISSION.
            val smsFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33, a receiver registered at runtime must declare whether it is
                // exported. It is exported here because the broadcast comes from outside this app.
                registerReceiver(smsBroadcastReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(smsBroadcastReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the same version check as the registration, because on lower versions the
            // lateinit field was never assigned.
            unregisterReceiver(smsBroadcastReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: ResendOtpEvent) {
        otpAuth.value = event.otpAuth
        resetCodeInput()
    }

    @Subscribe
    fun onEvent(event: OtpAuthEvent) {
        // Equality with pendingRequest limits this handler to the screen's own resend or
        // number-change request.
        if (pendingRequest == event.request) {
            otpAuth.value = event.auth
            countdownActive.value = true
            // A true flag comes from the sheet's onDone, so the display switches to the newly
            // saved number. A resend carries false and leaves the display unchanged.
            if ((event.request as FlagNoteHolder).enabled) {
                plainPhoneNumber?.let { phoneNumber.value = it }
            }
            resetCodeInput()
        }
    }

    @Subscribe
    fun onEvent(event: InvoiceFailure) {
        // On a matching failure, resend is re-enabled. A 409 that carries a message shows that
        // message in a top alert and logs it; any other failure goes to the generic error handler.
        val errorMessage = event.message
        if (pendingRequest == event.request) {
            resendEnabled.value = true
            resetCodeInput()
            val response = event.response
            if (response?.code() == 409 && errorMessage != null) {
                TopAlert.from(this).showError(300L, errorMessage)
                AnalyticsTracker.getInstance(this).trackEvent(tag, "resend-otp", "error", errorMessage)
            } else {
                ValidationUtils.handleError(this, event, 1, tag)
            }
        }
    }

    @Subscribe
    fun onEvent(event: ResendOtpFailure) {
        val errorMessage = event.message
        resetCodeInput()
        val response = event.response
        if (response?.code() == 409 && errorMessage != null) {
            TopAlert.from(this).showError(300L, errorMessage)
            AnalyticsTracker.getInstance(this).trackEvent(tag, "resend-otp", "error", errorMessage)
        } else {
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: RefreshAckEvent) {
        if (validationRequest == event.request) {
            isLoading.value = false
            otpAuth.value = null
            keyboardController?.hide()
            TopAlert.from(this).showTimedMessage(
                getString(R.string.payment_card_validation_confirmation_title),
                "Telefone validado com sucesso!",
                300L,
                "SUCCESS",
            )
            DelayUtils.runDelayed(this, {
                setResult(RESULT_OK)
                finish()
            }, 1500L, false)
        }
    }

    @Subscribe
    override fun onEvent(event: SignInFailure) {
        val response = event.response
        if (validationRequest == event.request) {
            validationInProgress = false
            invalidCode.value = true
            resetCodeInput()
            when (response?.code()) {
                406 -> AnalyticsTracker.getInstance(this).trackEvent(tag, "phone-validation", "error", event.message)
                403 -> ValidationUtils.showAlertWithTitle(this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, tag)
                else -> ValidationUtils.handleError(this, event, 1, tag)
            }
        }
    }

    /**
     * Being sticky, this handler still receives an event posted before the subscriber registered.
     * The event is removed only after it matches, so a non-matching one stays for its own
     * receiver.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onEvent(event: UserStoredEvent) {
        if (event.request != loginRequest) return

        EventBus.getDefault().removeStickyEvent(event)
        TopAlert.from(this).showTimedMessage(
            getString(R.string.payment_card_validation_confirmation_title),
            "Telefone validado com sucesso!",
            300L,
            "SUCCESS",
        )
        // The login flow opens the main screen after 1.5s instead of returning a result.
        DelayUtils.runDelayed(this, { openMainIfNeeded() }, 1500L, false)
        AnalyticsTracker.getInstance(this).trackEvent(tag, "phone-validation", "success", "Telefone validado com sucesso!")
    }

    @Subscribe
    override fun onEvent(event: ImageFailure) {
        val errorMessage = event.message
        validationInProgress = false
        invalidCode.value = true
        resetCodeInput()
        val response = event.response
        when {
            response?.code() == 406 && errorMessage != null -> AnalyticsTracker.getInstance(this).trackEvent(tag, "phone-validation", "error", errorMessage)
            response?.code() == 403 -> ValidationUtils.showAlertWithTitle(this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, tag)
            else -> ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: ActivationSource) {
        validationInProgress = false
        resetCodeInput()
        ValidationUtils.showError(0, this, getString(R.string.global_error_message), tag)
    }

    /**
     * Opens the main screen unconditionally, with a fade transition.
     */
    override fun openMainIfNeeded() {
        openMainScreen()
        transitionFadeIn()
    }

    /**
     * Clears loading, replaces the digit list and reopens the keyboard. It leaves enteredCode and
     * validationInProgress unchanged, and callers clear the flag themselves where needed.
     */
    private fun resetCodeInput() {
        isLoading.value = false
        codeDigits = mutableStateListOf("", "", "", "")
        keyboardController?.show()
    }
}
