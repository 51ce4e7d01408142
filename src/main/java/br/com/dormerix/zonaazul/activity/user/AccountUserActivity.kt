/*
 * Runs one screen for both signing in and the multi-step sign-up. In login mode it shows a single
 * login form; in register mode a nav host walks through the personal-info, password and summary
 * steps, with one bottom button shared by both modes. Requests go out as EventBus posts for login,
 * user validation, sign-up and OTP. The result handlers that check a request act only when the
 * event's request equals the one this activity last stored, so other results are ignored. Sign-up
 * runs like this: validation on the first step opens the terms screen, and its result is applied
 * in handleTermsResult. Validation on the summary step posts the registration. A stored user then
 * opens vehicle registration. A trusted-device failure leads either to an SMS code request or to
 * OTP validation. onBeforeLogin raises the shared loading flag and onRequestFinished lowers it.
 */
package br.com.dormerix.zonaazul.activity.user

import account.AccountScreen as AccountStep
import account.AccountViewModel as AccountUserViewModel
import account.AccountUserViewState

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import app.ui2.BaseActivity

import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.model.OTPAuth
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.ValidationUtils as AlertUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.analytics.FirebaseAnalytics

import navhost.CustomNavHost
import components.FormLoginUser
import components.FormPasswordUser
import components.FormRegisterUser

import app.events.RetryFailure as DeviceValidationEvent
import app.events.SignInFailure
import app.events.LoginRequest
import app.events.SocialLoginNewDeviceFailure
import app.events.InvoiceFailure as OtpErrorEvent
import app.events.FlagNoteHolder as OtpRequest
import app.events.OtpAuthEvent as OtpSuccessEvent
import app.events.UserRegistrationFailure
import app.events.UserRegistrationHolder
import app.events.UserRegistrationTrustedDeviceFailure
import app.events.UserStoredEvent
import app.events.ValidateUserErrorEvent
import app.events.ValidateUserRequest
import app.events.ValidateUserSuccessEvent

import app.account.handlers.AccountUserAction
import app.account.handlers.AccountUserSuspendAction as AccountUserEffect
import app.account.handlers.AccountUserTask as AccountUserRunnable
import app.account.handlers.DismissOnClickListener
import app.ui.ClickHandler
import app.account.handlers.TermsAcceptedProperty

import kotlinx.coroutines.CoroutineScope

import app.analytics2.DialogFactory

import navigation.AccountTabItem as NavScreen

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import session.SessionStore
import app.theme.AppTheme

import app.analytics.AnalyticsTracker as AnalyticsManager
import app.analytics.DispatchRunnable as AuthErrorRunnable

import app.ui3.KeyboardState
import app.ui3.LoadingViewCompose
import app.ui3.NewFormButton
import app.ui3.ProgressBarLabel
import app.ui3.ToolBar
import app.ui3.keyboardAsState

/**
 * Suppressed for calls below such as the untyped getParcelableExtra overload and
 * startActivityForResult.
 */
@Suppress("DEPRECATION")
class AccountUserActivity : BaseActivity() {
    /**
     * Assigned on the first composition in setContent, so any read before that throws
     * UninitializedPropertyAccessException; submitOtpRequest reads it.
     */
    private lateinit var viewState: State<AccountUserViewState>
    /**
     * Holds the login and register form fields that the handlers read back through getLoginFields
     * and getRegisterFields.
     */
    val viewModel: AccountUserViewModel by viewModels()
    /**
     * The initial value is replaced during composition in onCreate, which picks Login or
     * PersonalInfo from the mode.
     */
    private val selectedStep: MutableState<AccountStep> = mutableStateOf(AccountStep.PersonalInfo)
    // The step on screen, kept in step with the nav host by DestinationRouter.
    val screen: MutableState<AccountStep> get() = selectedStep
    /**
     * Set inside setContent; the back callback checks isInitialized, and the validation-success
     * handler reads its current route.
     */
    lateinit var navController: NavHostController
    /**
     * Watched by LoadingViewCompose, which is drawn over the screen.
     */
    private val loading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Comes from the "isRegister" extra, or is forced true by NEW_USER_EXTRA. It picks the title,
     * the layout, the analytics screen name and the initial step, and it is passed on to the OTP
     * code screen.
     */
    val isRegister: MutableState<Boolean> = mutableStateOf(false)
    // The registration form shows while this is true; the account callbacks know it by this name.
    val showBottomSheet: MutableState<Boolean> get() = isRegister
    /**
     * Passed to the first registration step's form.
     */
    private val isNewUser: MutableState<Boolean> = mutableStateOf(false)
    private var coroutineScope: CoroutineScope? = null
    /**
     * Captured from composition so that submitLogin and submitOtpRequest can hide the keyboard; it
     * stays null until the first composition, hence the safe calls.
     */
    private var keyboardController: SoftwareKeyboardController? = null
    /**
     * The last posted ValidateUserRequest; the validation success and error handlers act only on
     * events whose request equals it.
     */
    private var loginRequest2: ValidateUserRequest? = null
    /**
     * The last posted OTP request; the OTP success and error handlers are matched against it.
     */
    private var otpRequest: OtpRequest? = null
    // The sign-up being sent; sign-up results are matched against it.
    private var signUpRequest: UserRegistrationHolder? = null
    /**
     * Built from a trusted-device failure during sign-up; its masked phone number is passed on to
     * the code screen.
     */
    private var trustedDeviceSheet: TrustedDeviceSheet? = null
    /**
     * Filled from a successful OTP event and sent on as a Parcelable extra.
     */
    private val otpAuth: MutableState<OTPAuth?> = mutableStateOf(null)
    // Offers the password recovery for the e-mail that already has an account.
    private val existingUserAction: ClickHandler = dialogCallback

    // Result of the terms of use screen opened during registration
    private val termsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleTermsResult(result) }

    /** Handles the terms of use screen's result (see termsLauncher). */
    fun handleTermsResult(result: ActivityResult) {
        val data = result.data
        // Becomes -1 when the extra is absent, or null when the result carries no data; neither
        // matches 152.
        val requestCode = data?.getIntExtra("REQUEST_CODE", -1)

        // Acts only when the terms screen echoes back the request code 152 put in by the
        // validation-success handler, and the result is RESULT_OK. A cancelled terms screen
        // changes nothing.
        if (requestCode == 152 && result.resultCode == RESULT_OK) {
            // From API 33 the typed overload is used; older versions use the untyped one.
            user = if (Build.VERSION.SDK_INT >= 33) {
                data?.getParcelableExtra(
                    "USER_EXTRA",
                    User::class.java
                )
            } else {
                data?.getParcelableExtra(
                    "USER_EXTRA"
                )
            }

            // Records acceptance in the view model before the register fields are read back below.
            viewModel.setField("true", TermsAcceptedProperty.instance)

            // Falls back to an empty User when the result carried none, so the non-null assertions
            // below hold.
            if (user == null) {
                user = User()
            }

            // The form values overwrite whatever the returned user held for these five fields.
            val eventLoginViewModel = viewModel.getRegisterFields()

            user!!.name = eventLoginViewModel.getValue("name")
            user!!.email = eventLoginViewModel.getValue("email")
            user!!.document = eventLoginViewModel.getValue("document")
            user!!.password = eventLoginViewModel.getValue("password")
            user!!.phoneNumber = eventLoginViewModel.getValue("phoneNumber")
            user?.configs = AppUtils.getConfigs(this)
            // A missing value leaves null. String.toBoolean is true only for "true" in any case,
            // so "TRUE" gives true and "yes" gives false.
            user!!.acceptTermsOfUse = eventLoginViewModel.getValue("termsAccepted")?.let(String::toBoolean)

            // Posted to the main looper and run 300 ms later, after this callback has returned.
            Handler(Looper.getMainLooper()).postDelayed(AccountUserRunnable(this, 0), 300L)
        }
    }

    override fun connectAfterValidation() {
        // Re-sends a login built from the current login form.
        submitLogin()
    }

    override fun onBeforeLogin() {
        loading.value = true
    }

    /**
     * Picks the login id in this order: the returned user's document, then the login form's value,
     * then the register form's document. The password comes from the login form, falling back to
     * the register form. With no returned user, only the analytics property and the saved document
     * are updated.
     */
    override fun onLoginSuccess(user: User?) {
        val loginFields = viewModel.getLoginFields()
        var password = loginFields.getValue("password")
        var login = loginFields.getValue("unspecified")

        val registerFields = viewModel.getRegisterFields()
        val registerPassword = registerFields.getValue("password")
        val registerDocument = registerFields.getValue("document")

        val document = user?.document
        if (document != null) {
            login = document
        } else if (login == null) {
            login = registerDocument
        }

        if (password == null) {
            password = registerPassword
        }

        val analytics = FirebaseAnalytics.getInstance(this)

        // An 11-character login such as "12345678901" sets PERSONAL; any other length, such as 14
        // characters, sets BUSINESS.
        if (!login.isNullOrEmpty()) {
            analytics.setUserProperty("accountType", if (login.length == 11) "PERSONAL" else "BUSINESS")
            AppUtils.saveDocument(this, login)
        }

        // The typed password is written onto the returned user before credentials are saved under
        // "LOGIN"; loginManager!! throws if the base class left it null.
        if (user != null) {
            this.user = user
            user.password = password
            loginManager!!.saveCredentials("LOGIN", user)
            BaseActivity.handleBiometricLogin(this, "LOGIN", user)
        }
    }

    override fun onRequestFinished() {
        loading.value = false
    }

    fun submitLogin() {
        // Shows loading first; the matching result handlers call onRequestFinished to clear it.
        onBeforeLogin()
        keyboardController?.hide()

        val eventLoginViewModel = viewModel.getLoginFields()

        // Reuses any user already held, for example one passed in through USER_EXTRA, so its
        // social provider and token go into the request.
        if (user == null) {
            user = User()
        }

        user?.password = eventLoginViewModel.getValue("password")
        // A valid email becomes the email, and a valid CPF or CNPJ becomes the document. A value
        // matching neither, or an absent one, leaves the user's previous email and document as
        // they were.
        eventLoginViewModel.getValue("unspecified")?.let {
            when {
                AlertUtils.isValidEmail(it) -> {
                    user?.email = it
                }

                AlertUtils.isValidCpf(it) || AlertUtils.isValidCnpj(it) -> {
                    user?.document = it
                }
            }
        }

        // Stored in loginRequest before posting, so the stored-user, device-validation and
        // social-new-device handlers can recognise their results. Email and document are trimmed;
        // the password is sent as typed.
        loginRequest = LoginRequest(
            user?.socialProvider,
            user?.token,
            user?.email?.trim(),
            user?.document?.trim(),
            user?.password,
            null,
            null,
            null
        )
        EventBus.getDefault().post(loginRequest)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun submitOtpRequest() {
        onBeforeLogin()
        keyboardController?.hide()

        // Reads the form from the collected view state, so it needs the first composition to have
        // run.
        val document = viewState.value.form.document
        val email = viewState.value.form.email

        // The success handler decides what comes next from the nav host's current route, not from
        // this request.
        loginRequest2 = ValidateUserRequest(document, email)
        EventBus.getDefault().post(loginRequest2)
    }

    override fun onAuthError(message: String?) {
        // With a null message nothing happens at all.
        message?.let {
            val unspecified = viewModel.getLoginFields().getValue("unspecified")
            val registerFields = viewModel.getRegisterFields()
            val email = registerFields.getValue("email")
            val doc = registerFields.getValue("document")

            val loginOnError = unspecified ?: email ?: doc ?: user?.email ?: user?.document

            // Only a valid email, CPF or CNPJ goes on; anything else drops the error silently.
            val username =
                if (AlertUtils.isValidEmail(loginOnError) ||
                    AlertUtils.isValidCpf(loginOnError) ||
                    AlertUtils.isValidCnpj(loginOnError)
                ) {
                    loginOnError
                } else {
                    null
                }

            username?.let { login ->
                runOnUiThread(AuthErrorRunnable(this, login, 6, message))
            }
        }
    }

    override fun onAuthFailed(message: String?) {
        // onAuthUnavailable runs only for a non-null message, but the credential removal below
        // runs either way.
        message?.let {
            onAuthUnavailable()
        }

        val unspecified = viewModel.getLoginFields().getValue("unspecified")
        val registerFields = viewModel.getRegisterFields()
        val email = registerFields.getValue("email")
        val doc = registerFields.getValue("document")

        // Same fallback order as in onAuthError.
        val loginOnError = unspecified ?: email ?: doc ?: user?.email ?: user?.document

        val username =
            if (AlertUtils.isValidEmail(loginOnError) ||
                AlertUtils.isValidCpf(loginOnError) ||
                AlertUtils.isValidCnpj(loginOnError)
            ) {
                loginOnError
            } else {
                null
            }

        username?.let {
            AppUtils.removeCredentials(
                this,
                null,
                "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_$it"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A plain list that the nav host and progress label read. Composition runs only after
        // onCreate returns, and by then the three steps at the end of onCreate have been added;
        // later edits would not trigger recomposition.
        val screens: MutableList<NavScreen> = mutableListOf()

        val bundle = intent
        val modified1 = bundle.getBooleanExtra("isRegister", false)
        isRegister.value = modified1

        val isNewUserExtra = bundle.getBooleanExtra("NEW_USER_EXTRA", false)
        isNewUser.value = isNewUserExtra

        user = bundle.getParcelableExtra("USER_EXTRA")

        // A new user always gets register mode. For example, isRegister false with NEW_USER_EXTRA
        // true gives register mode.
        if (!isRegister.value) {
            isRegister.value = isNewUser.value
        }

        // Seeds the view model with the user passed in, if any.
        user?.let { viewModel.setUser(it) }
        // The screen name is used for screen tracking in onResume and as the tag on every alert
        // below.
        tag = AnalyticsManager.getScreenName(
            null,
            if (isRegister.value) R.string.screen_register else R.string.screen_login,
            this
        )

        setContent {
            // Recomposes the screen whenever the view model's uiState emits.
            viewState = viewModel.uiState.collectAsState()
            navController = rememberNavController()
            coroutineScope = rememberCoroutineScope()
            keyboardController = LocalSoftwareKeyboardController.current

            val keyboardState = keyboardAsState()
            val bottomButtonSize = remember { mutableStateOf(IntSize.Zero) }

            // Runs on every composition of this block and resets the step to the mode's first
            // step.
            selectedStep.value = if (isRegister.value) AccountStep.PersonalInfo else AccountStep.Login

            // Keyed on Unit, so the effect starts once when this content first composes and is
            // cancelled when it leaves.
            LaunchedEffect(Unit, AccountUserEffect(this@AccountUserActivity, 0))

            Scaffold(
                topBar = {
                    ToolBar(
                        stringResource(if (isRegister.value) R.string.register_title else R.string.login_title),
                        onBackClick = AccountUserAction(this@AccountUserActivity, 0),
                        action = "HELP",
                        onActionClick = AccountUserAction(this@AccountUserActivity, 3)
                    )
                },
                backgroundColor = Color.Transparent
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(
                            bottom = if (keyboardState.value == KeyboardState.Opened) {
                                // With the keyboard open, the inset from imePadding below takes
                                // the bottom's place instead of the navigation bar inset.
                                0.dp
                            } else {
                                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                            }
                        )
                        .imePadding()
                        .clipToBounds()
                ) {
                    // The layout branch follows isRegister; the login branch never builds the nav
                    // host.
                    if (isRegister.value) {
                        Column(
                            modifier = Modifier.padding(horizontal = 20.dp)
                        ) {
                            // Progress is the 1-based position of the current route in screens.
                            // PersonalInfo gives 1 of 3 and Summary 3 of 3; a route not in the
                            // list gives 0.
                            ProgressBarLabel(
                                progress = screens.indexOfFirst { it.route == selectedStep.value.route } + 1,
                                total = screens.size,
                                color = AppTheme.colors.progressBar,
                                label = selectedStep.value.stepLabel
                            )

                            // The nav host always starts at PersonalInfo; Login mode never builds
                            // it. It takes the height the spacer below leaves (a step taller than
                            // that scrolls), so the bottom button never lies over the step's end.
                            CustomNavHost(
                                Modifier.weight(1f, fill = false),
                                navController,
                                screens,
                                startDestination = AccountStep.PersonalInfo.route,
                                values = PaddingValues(bottom = 20.dp)
                            )

                            // The spacer height is 60 dp plus the measured bottom button height.
                            // The height is 0 until onSizeChanged first reports, so the space
                            // grows after the first layout.
                            val density = LocalDensity.current
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .then(
                                        Modifier.size(
                                            50.dp,
                                            60.dp + with(density) { bottomButtonSize.value.height.toDp() }
                                        )
                                    )
                            )
                        }

                        // Started only while the register branch is composed; it is keyed on Unit
                        // like the first effect.
                        LaunchedEffect(Unit, AccountUserEffect(this@AccountUserActivity, 1))
                    } else {
                        Column(
                            modifier = Modifier.padding(horizontal = 20.dp)
                        ) {
                            // Receives the button's pixel height so the form can leave room for
                            // the overlaid button.
                            FormLoginUser(
                                viewModel,
                                bottomButtonSize.value.height,
                                AccountUserAction(this@AccountUserActivity, 1)
                            )

                            // Same reserved space as in the register branch, for the same overlaid
                            // button.
                            val density = LocalDensity.current
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .then(
                                        Modifier.size(
                                            50.dp,
                                            60.dp + with(density) { bottomButtonSize.value.height.toDp() }
                                        )
                                    )
                            )
                        }
                    }

                    // Drawn last in the Box, so it lies over the form. Its measured size feeds
                    // both spacers, so a change in button height recomposes them.
                    NewFormButton(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .onSizeChanged { bottomButtonSize.value = it },
                        selectedStep.value.buttonText,
                        R.color.brand_color,
                        keyboardOpened = keyboardState.value == KeyboardState.Opened || LocalInspectionMode.current,
                        enabled = viewState.value.isButtonEnabled,
                        onClick = AccountUserAction(this@AccountUserActivity, 2)
                    )
                }

                // Placed after the Box so the overlay is drawn on top of the content.
                LoadingViewCompose(loading)
            }
        }

        // Tied to this activity's lifecycle, so the callback is only active while the activity is
        // at least started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // A registration step goes back to the previous step; the first step or the login
            // form closes the screen.
            override fun handleOnBackPressed() {
                // isInitialized covers a back press that arrives before the first composition has
                // set navController.
                if (isRegister.value && ::navController.isInitialized && navController.previousBackStackEntry != null) {
                    navController.popBackStack()
                } else {
                    // Leaves with the left-side transition even from a middle step in login mode.
                    finish()
                    transitionFromLeft()
                }
            }
        })

        // The first step appears without animation; the password and summary steps are animated.
        screens.add(
            NavScreen(
                route = AccountStep.PersonalInfo.route,
                content = { padding ->
                    FormRegisterUser(
                        viewModel,
                        isNewUser = isNewUser.value,
                        paddingValues = padding
                    )
                },
                null,
                animated = false
            )
        )

        screens.add(
            NavScreen(
                route = AccountStep.Password.route,
                content = { padding ->
                    FormPasswordUser(viewModel, padding)
                },
                null,
                animated = true
            )
        )

        // The summary step reuses the personal-info form with a fixed true second argument.
        screens.add(
            NavScreen(
                route = AccountStep.Summary.route,
                content = { padding ->
                    FormRegisterUser(
                        viewModel,
                        true,
                        paddingValues = padding
                    )
                },
                null,
                animated = true
            )
        )
    }

    /**
     * Being sticky and delivered on the main thread, a result posted while this subscriber was
     * unregistered still arrives on registration. It is removed once matched so that it is not
     * delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onEvent(event: UserStoredEvent) {
        val content = event.user
        val request = event.request

        // Events for any other request are left sticky and untouched.
        if (request == loginRequest || request == signUpRequest) {
            EventBus.getDefault().removeStickyEvent(event)

            // A login result only saves credentials; it does not lower loading or leave the screen
            // here.
            if (request == loginRequest) {
                onLoginSuccess(content)
                return
            }

            if (request == signUpRequest) {
                user = content

                // Without a user or without an id, the session's current user is used instead,
                // which may itself be null.
                if (content == null || content.id == null) {
                    user = SessionStore.getCurrentUser()
                }

                // The stored dashboard id, which may be null, is pushed to every analytics
                // provider.
                val dashboardId = AppUtils.getPreferences(this, "PREFS_UTILS")
                    .getString("DASHBOARD_ID_TRACKING", null)
                for (tracker in AnalyticsManager.getInstance(this).providers) {
                    tracker.setDashboardId(dashboardId)
                }

                onRequestFinished()

                val registeredUser = user
                if (registeredUser != null) {
                    // Credentials are saved under "REGISTER" only when some user was found.
                    loginManager?.saveCredentials("REGISTER", registeredUser)

                    AppUtils.saveDocument(this, registeredUser.document)
                }

                // Opens vehicle registration with skip and new-user flags and request code 204,
                // then closes this screen after its transition.
                Intent(
                    this@AccountUserActivity,
                    VehicleRegisterActivity::class.java
                ).apply {
                    putExtra(
                        "HAS_SKIP_BUTTON_EXTRA",
                        true
                    )
                    putExtra(
                        "REGISTER_NEW_USER_EXTRA",
                        true
                    )

                    startActivityForResult(
                        this,
                        204
                    )

                    finishAfterTransition()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (isRegister.value.not()) {
            // Only login mode tracks the screen here.
            AnalyticsManager.getInstance(this).trackScreen(this, tag)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @Subscribe
    override fun onEvent(event: SignInFailure) {
        // Unlike most handlers, this one does not compare the event's request, so every
        // SignInFailure received while subscribed clears loading and resets the state.
        onRequestFinished()
        viewModel.resetState()

        val result = event.response

        // HTTP 406 is tracked as an invalid login. A recoverable one shows an alert wired to
        // dialogCallback; otherwise, including a null flag, only a message is shown.
        if (result != null && result.code() == 406) {
            AnalyticsManager.getInstance(this).trackEvent("Login", "Warning", "invalid-login", "")

            if (event.recoverable == true) {
                AlertUtils.showAlert(
                    this,
                    null,
                    getString(R.string.global_login_error_406),
                    1,
                    dialogCallback,
                    tag,
                    null
                )
                return
            }

            AlertUtils.showMessage(
                1,
                this,
                getString(R.string.login_invalid_data_error_message),
                tag
            )
            return
        }

        // HTTP 403 shows a fixed access-denied alert about VPNs and the connection.
        if (result != null && result.code() == 403) {
            AlertUtils.showAlertWithTitle(
                this,
                "Acesso negado.",
                "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou " +
                        "reinicie a sua conex\u00e3o com a internet.",
                1,
                tag
            )
            return
        }

        // Every other status, and a missing response, falls through to the generic error.
        AlertUtils.showResultError(this, event, 1, tag)
    }

    @Subscribe
    override fun onEvent(event: DeviceValidationEvent) {
        if (event.request == loginRequest) {
            onRequestFinished()

            // Without extras only loading is cleared and no validation screen opens.
            event.extras?.let { data ->
                openEmailValidation(
                    user,
                    BaseActivity.toTrustedDeviceSheet(data)
                )
            }
        }
    }

    @Subscribe
    override fun onEvent(event: SocialLoginNewDeviceFailure) {
        if (event.request == loginRequest) {
            onRequestFinished()

            // Unlike the device-validation path, the OTP screen opens even when the extras are
            // null.
            openOtpValidation(
                user,
                false,
                BaseActivity.toTrustedDeviceSheet(event.extras)
            )
        }
    }

    @Subscribe
    fun onEvent(event: ValidateUserSuccessEvent) {
        if (event.request == loginRequest2) {
            onRequestFinished()

            // The route at the moment the result arrives decides the next step; any other route
            // only clears loading.
            val routeName = navController.currentDestination?.route

            when (routeName) {
                // First step: the form is copied into the user, which is then sent with the terms
                // screen, and the 152 request code is echoed back to handleTermsResult.
                AccountStep.PersonalInfo.route -> {
                    val eventLoginViewModel = viewModel.getRegisterFields()

                    if (user == null) {
                        user = User()
                    }

                    user!!.name = eventLoginViewModel.getValue("name")
                    user!!.email = eventLoginViewModel.getValue("email")
                    user!!.document = eventLoginViewModel.getValue("document")
                    user!!.password = eventLoginViewModel.getValue("password")
                    user!!.phoneNumber = eventLoginViewModel.getValue("phoneNumber")

                    val updatedUser = user

                    Intent(
                        this@AccountUserActivity,
                        WebViewActivity::class.java
                    ).apply {
                        putExtra(
                            "EXTRA_TRACKING_SCREEN_NAME",
                            "Register - Terms"
                        )
                        putExtra(
                            "USER_EXTRA",
                            updatedUser
                        )
                        putExtra(
                            "title",
                            getString(
                                R.string.global_terms_title
                            )
                        )
                        // The terms page address is the configured base URL plus a fixed page with
                        // consents shown.
                        putExtra(
                            "url",
                            "${getString(R.string.webview_url)}/termos-de-uso.html?showConsents=true"
                        )
                        putExtra(
                            "REQUEST_CODE",
                            152
                        )

                        termsLauncher.launch(this)

                        transitionFromRight()
                    }
                }
                // Summary step: the form plus configs and a stored referral code go into the user,
                // and the registration is posted.
                AccountStep.Summary.route -> {
                    val eventLoginViewModel = viewModel.getRegisterFields()

                    if (user == null) {
                        user = User()
                    }

                    user!!.name = eventLoginViewModel.getValue("name")
                    user!!.email = eventLoginViewModel.getValue("email")
                    user!!.document = eventLoginViewModel.getValue("document")
                    user!!.password = eventLoginViewModel.getValue("password")
                    user!!.phoneNumber = eventLoginViewModel.getValue("phoneNumber")
                    user!!.acceptTermsOfUse = eventLoginViewModel.getValue("termsAccepted")?.let(String::toBoolean)

                    user?.configs = AppUtils.getConfigs(this)

                    if (user != null) {
                        user!!.referralCode = AppUtils.getPreferences(
                            this,
                            "PREFS_UTILS"
                        ).getString(
                            "REFERRER_UID",
                            null
                        )

                        // Overrides whatever the termsAccepted field produced above.
                        user!!.acceptTermsOfUse = true

                        val socialProvider = user!!.socialProvider
                        val signUpUser = user
                        // The holder's token is the user's social provider, which is null for a
                        // plain sign-up.
                        val request = UserRegistrationHolder()
                        request.token = socialProvider
                        request.user = signUpUser
                        // Stored before posting so the stored-user and failure handlers can match
                        // the result.
                        signUpRequest = request
                        EventBus.getDefault().post(signUpRequest)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ValidateUserErrorEvent) {
        if (event.request == loginRequest2) {
            onRequestFinished()

            viewModel.resetState()

            // A missing response falls into else. 400 shows an empty-data message, 409 reports an
            // existing document, 412 reports an existing email, and anything else gets the generic
            // error.
            when (event.response?.code()) {
                400 -> {
                    AlertUtils.showMessage(
                        0,
                        this,
                        getString(
                            R.string.error_message_user_validate_empty
                        ),
                        tag
                    )
                }
                409 -> {
                    AlertUtils.showAlert(this, null, String.format(getString(R.string.register_existing_user_error_message), getString(R.string.global_document)), 0, dialogCallback, tag, null)

                    AnalyticsManager.getInstance(this).trackEvent(tag, "Warning", "user-already-exists", "")
                }
                412 -> {
                    AlertUtils.showAlert(this, null, String.format(getString(R.string.register_existing_user_error_message), "email"), 0, existingUserAction, tag, null)

                    AnalyticsManager.getInstance(this).trackEvent(tag, "Warning", "user-already-exists", "")
                }
                else -> {
                    AlertUtils.showResultError(this, event, 1, tag)
                }
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @Subscribe(sticky = true)
    override fun onEvent(event: UserRegistrationFailure) {
        val result = event.response

        // Sticky like the success event, and removed once matched.
        if (event.request == signUpRequest) {
            EventBus.getDefault().removeStickyEvent(event)

            viewModel.resetState()

            if (result != null) {
                // With a response, the generic error is shown. For 409 and 412 its action is
                // replaced by a DismissOnClickListener; if no dialog is returned, nothing is
                // attached.
                AlertUtils.showResultError(this, event, 0, tag)?.let { customAlertDialog ->
                    when (result.code()) {
                        409, 412 -> {
                            customAlertDialog.setActionListener(
                                DismissOnClickListener(customAlertDialog, 1)
                            )
                        }
                    }
                }
            } else {
                // Without a response the held user is dropped, so the next attempt starts from a
                // new User.
                user = null

                AlertUtils.showResultError(this, event, 1, tag)
            }

            // Loading is cleared in both branches.
            onRequestFinished()
        }
    }

    @Subscribe(sticky = true)
    override fun onEvent(event: UserRegistrationTrustedDeviceFailure) {
        val responseRaw = event.extras

        if (event.request == signUpRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            trustedDeviceSheet = BaseActivity.toTrustedDeviceSheet(responseRaw)

            // When a masked phone exists, the masked email is cleared and the SMS retriever is
            // started before an OTP is requested for the user's own phone number. Loading stays on
            // until the OTP result arrives.
            if (trustedDeviceSheet?.maskedPhoneNumber != null) {
                trustedDeviceSheet?.maskedEmail = null

                SmsRetriever.getClient(this).startSmsRetriever()

                otpRequest = OtpRequest(user?.phoneNumber, false)
                EventBus.getDefault().post(otpRequest)
                return
            }

            onRequestFinished()

            // Without a phone, the OTP validation opens with the flag true and a sheet parsed
            // again from the same extras.
            openOtpValidation(
                user,
                true,
                BaseActivity.toTrustedDeviceSheet(responseRaw)
            )
        }
    }

    @Subscribe
    fun onEvent(event: OtpSuccessEvent) {
        if (otpRequest == event.request) {
            onRequestFinished()

            // Kept in state and then passed as a Parcelable extra.
            otpAuth.value = event.auth

            // Opens the code screen with request code 600, passing the auth, masked phone, user
            // and register flag.
            Intent(
                this@AccountUserActivity,
                OTPNewValidateCodeActivity::class.java
            ).apply {
                putExtra(
                    "validateType",
                    true
                )
                putExtra(
                    "otpAuth",
                    otpAuth.value as Parcelable?
                )
                putExtra(
                    "phoneNumber",
                    trustedDeviceSheet?.maskedPhoneNumber
                )
                putExtra(
                    "OTP_USER",
                    user
                )
                putExtra(
                    "OTP_USER_REGISTER",
                    isRegister.value
                )

                startActivityForResult(
                    this,
                    600
                )
                transitionFromRight()
            }
        }
    }

    @Subscribe
    fun onEvent(event: OtpErrorEvent) {
        val message = event.message

        if (otpRequest == event.request) {
            onRequestFinished()

            val result = event.response
            // HTTP 409 with a message shows that message in an overlay and tracks it as a
            // phone-validation error; every other case gets the generic error.
            if (result != null && result.code() == 409 && message != null) {
                DialogFactory.createOverlayView(this, null).showError(300L, message)

                AnalyticsManager.getInstance(this).trackError(tag, "phone-validation", "error", message)
                return
            }

            AlertUtils.showResultError(this, event, 1, tag)
        }
    }

    companion object {
        /** Runs [activity]'s terms-result handling for [result]. */
        @JvmStatic
        fun handleActivityResult(activity: AccountUserActivity, result: ActivityResult) = activity.handleTermsResult(result)
    }
}
