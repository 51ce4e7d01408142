/*
 * Shows the signed-in user's profile edit screen in Compose and reacts to server results that
 * arrive as EventBus events. onCreate loads the session user into AccountViewModel, builds the
 * form with a save button pinned to the bottom, and wires an options sheet for password reset,
 * logout and account deletion. Saving turns the view model's fields into a UserHolder and posts
 * it. The @Subscribe handlers then clear the shared isLoading flag and confirm and close, show an
 * error, or open OTP verification on a 426 response; returning from that screen under request code
 * 600 also closes this one.
 */
package br.com.dormerix.zonaazul.activity.user

import components.AlertDialogCustom
import app.analytics.AnalyticsTracker as Analytics
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import org.greenrobot.eventbus.Subscribe
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.KeyboardState
import app.ui3.LoadingViewCompose
import app.ui3.NewFormButton
import app.ui3.ToolBar
import app.ui3.keyboardAsState
import events.AccountDeletedEvent
import app.events.ConnectionErrorEvent
import app.events.EmptyHolder
import app.events.ErrorEventBasic
import app.events.MaintenanceFailure
import app.events.MessageEvent
import app.events.StringPairHolder
import app.events.UserHolder
import app.events.UserSelectedEvent
import java.util.ArrayList
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import br.com.dormerix.zonaazul.model.User
import com.google.android.material.snackbar.Snackbar
import session.SessionStore
import app.sheet.SlideConfirmBottomSheet
import tasks.LoginService
import components.FormEditUser
import account.AccountScreen
import account.AccountUserViewState
import account.AccountViewModel
import app.util.messages.AlertDialogHelper
import app.util.messages.ItemSheet
import app.sheet.ToggleListener

class AccountUserEditActivity : BaseActivity() {

    val viewModel: AccountViewModel by viewModels()

    /**
     * Assigned inside setContent, so it may only be read from composition or from callbacks that
     * run after the first composition.
     */
    lateinit var viewState: State<AccountUserViewState>
    /**
     * Stays null until the first composition runs, which is why every use goes through a safe
     * call.
     */
    var keyboardController: SoftwareKeyboardController? = null
    /**
     * Drives LoadingViewCompose. It is set true when a request starts and set back to false by
     * each event handler below.
     */
    val isLoading = mutableStateOf(false)
    val showDialog = mutableStateOf(false)
    /**
     * Holds an option key from the sheet, "PASSWORD" or "LOGOUT", which chooses the dialog shown
     * while showDialog is true.
     */
    val dialogType = mutableStateOf<String?>(null)
    lateinit var comboAccountOptionsBottomSheet: ItemSheet
    var confirmSheet: SlideConfirmBottomSheet? = null
    /**
     * Keeps the last holder posted by the save button.
     */
    var userHolder: UserHolder? = null
    var stringPair: StringPairHolder? = null
    var emptyHolder: EmptyHolder? = null

    private var email : String? = null

    /**
     * Request code 600 belongs to the OTP activity started from the 426 branch. Whatever result it
     * returns, this screen closes with it, and no other code reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 600) {
            finish()
            applyCloseTransition()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Screen name used for analytics in onResume and passed to every ValidationUtils error
        // call.
        screenName = Analytics.screenName(null, R.string.screen_register_personal_edit, this)

        val sessionUser = SessionStore.getUser()
        user = sessionUser
        // With no session user, the activity finishes before setContent runs, so the composition
        // always has a non-null user.
        if (sessionUser == null) {
            finish()
            return
        }

        // Strip the country code from the stored phone number
        sessionUser.phoneNumber = sessionUser.phoneNumber?.replace("+55", "", ignoreCase = false)

        // The view model gets the user after its phone number has been trimmed, so the form shows
        // the shorter number.
        viewModel.setUser(sessionUser)
        // The email is captured before any edits. onEvent(UserSelectedEvent) passes it to
        // LoginService, not the edited value.
        email = sessionUser.email

        setContent {
            keyboardController = LocalSoftwareKeyboardController.current
            val keyboardState = keyboardAsState()
            // Measured size of the save button, used to keep the form scrollable above it
            val buttonSize = remember { mutableStateOf(IntSize.Zero) }

            viewState = viewModel.uiState.collectAsState()
            // Runs on every recomposition, keeping the view model on the edit-info screen.
            viewModel.setScreen(AccountScreen.EditInfo)

            if (showDialog.value) {
                when (dialogType.value) {
                    "PASSWORD" -> AlertDialogCustom(
                        title = stringResource(R.string.profile_reset_password_dialog_title),
                        text = stringResource(R.string.profile_reset_password_dialog_text, sessionUser.email ?: ""),
                        onConfirm = {
                            showDialog.value = false
                            isLoading.value = true
                        },
                        onDismiss = {
                            showDialog.value = false
                        }
                    )

                    "LOGOUT" -> {
                        // Because this call sits inside composition, it tracks the logout screen
                        // each time the dialog recomposes while it is open.
                        Analytics.getInstance(this).trackScreen(this, Analytics.screenName(null, R.string.screen_logout, this))
                        AlertDialogCustom(
                            title = stringResource(R.string.profile_logout_dialog_title),
                            onConfirm = {
                                showDialog.value = false
                                clearSession()
                            },
                            onDismiss = {
                                showDialog.value = false
                            }
                        )
                    }
                }
            }

            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.profile_navigation_title),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        action = "DOTS",
                        onActionClick = { comboAccountOptionsBottomSheet.show() }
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
                                // While the keyboard is open, imePadding below already lifts the
                                // content, so adding the navigation bar inset as well would double
                                // the gap.
                                0.dp
                            } else {
                                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                            }
                        )
                        .imePadding()
                        .clipToBounds()
                ) {
                    // The form sits in a Column behind the bottom-aligned button inside the same
                    // Box, so the two overlap unless space is reserved.
                    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                        FormEditUser(viewModel, buttonSize.value.height)
                        val density = LocalDensity.current
                        // The reserved space is 60dp plus the measured button height in dp. For
                        // example, a 168px button at density 2.0 gives 84dp, so the spacer is
                        // 144dp tall and the last field can scroll above the button.
                        Spacer(
                            modifier = Modifier.fillMaxWidth().then(
                                Modifier.size(50.dp, 60.dp + with(density) { buttonSize.value.height.toDp() })
                            )
                        )
                    }
                    // onSizeChanged feeds buttonSize, which changes the Spacer height above and
                    // FormEditUser's argument on the next recomposition.
                    NewFormButton(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .onSizeChanged { buttonSize.value = it },
                        "SALVAR",
                        R.color.brand_color,
                        keyboardOpened = keyboardState.value == KeyboardState.Opened || LocalInspectionMode.current,
                        enabled = viewState.value.isSubmitEnabled,
                        onClick = {
                            keyboardController?.hide()
                            isLoading.value = true
                            // The edited fields go out as the user's update (answered by
                            // UserSelectedEvent or MaintenanceFailure); the birthdate is sent as ISO.
                            val fields = viewModel.editInfoFields()
                            userHolder = UserHolder().apply {
                                // Only the name, email, phone number and birthdate come from the
                                // form; any other User field keeps the value User() gives it.
                                user = User().apply {
                                    name = fields["name"]
                                    email = fields["email"]
                                    // A phone number that fails isValidPhone is sent as null
                                    // rather than as the typed text.
                                    phoneNumber = fields["phoneNumber"]?.takeIf { ValidationUtils.isValidPhone(it) }
                                    // Birthdate digits in day-month-year order are re-formatted to
                                    // ISO. For example, "25121990" becomes "1990-12-25"; if
                                    // parsing throws, runCatching turns the result into null.
                                    birthdate = fields["birthdate"]?.let { digits ->
                                        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(SimpleDateFormat("ddMMyyyy", Locale.getDefault()).parse(digits)!!) }.getOrNull()
                                    }
                                }
                            }
                            EventBus.getDefault().post(userHolder)
                        }
                    )
                }
                // Placed last in the Scaffold content, so it is drawn above the form and the
                // button.
                LoadingViewCompose(isLoading)
            }
        }

        // The keys must match the when cases in the item listener below. Their order is the order
        // shown in the sheet.
        val options = ArrayList<KeyValue>()

        options.add(KeyValue("PASSWORD", getString(R.string.profile_reset_password_dialog_title)))
        options.add(KeyValue("LOGOUT", getString(R.string.profile_options_logout_title)))
        options.add(KeyValue("DELETE", getString(R.string.profile_options_delete_account_title)))

        comboAccountOptionsBottomSheet = ItemSheet(this).apply {
            setup(null, R.layout.item_account_option, 151, options)
        }
        // Items are cast to KeyValue, which holds because only KeyValue entries were passed to
        // setup.
        comboAccountOptionsBottomSheet.setItemEventListener { _, item ->
            when ((item as KeyValue).key) {
                "PASSWORD", "LOGOUT" -> {
                    // Storing the key and then raising showDialog makes the composition render the
                    // matching AlertDialogCustom.
                    dialogType.value = item.key
                    showDialog.value = true
                }
                "DELETE" -> confirmSheet?.show()
            }
        }

        confirmSheet = SlideConfirmBottomSheet(this).apply {
            listener = object : ToggleListener {
                // Sliding the toggle to the on position acts as a submit; turning it off does
                // nothing.
                override fun onToggle(z: Boolean) { if (z) onSubmit() }
                override fun onSubmit() {
                    isLoading.value = true
                }
            }
        }

        // This callback replaces the default back handling, so back always just finishes the
        // activity, including from the toolbar arrow.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    //  Listeners  -------------------------------------------------------------------------------------------------------------------------------------------------------

    // User results
    @Subscribe
    fun onEvent(event: UserSelectedEvent) {
        // A successful save: the updated user from the event is handed to LoginService along with
        // the email held from onCreate.
        isLoading.value = false

        val loginService = LoginService()
        loginService.user = event.user
        loginService.loginManager = loginManager
        loginService.execute(email)

        // Shows a timed success message, and the activity closes only when that message is
        // dismissed.
        AlertDialogHelper.from(this).apply {
            showTimedMessage(null, getString(R.string.profile_save_confirmation_text), 300L, "SUCCESS")
            setOnDismissListener {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance(this).trackScreen(this, screenName)
    }

    @Subscribe
    fun onEvent(event: MaintenanceFailure) {
        isLoading.value = false
        // With no HTTP response, for example a network failure, the generic handler runs and the
        // status-code switch is skipped.
        val errorResult = event.response ?: run {
            ValidationUtils.handleError(this, event, 1, screenName)
            return
        }

        when (errorResult.code()) {
            400 -> {
                // Uses the server's message when present, otherwise a local fallback string.
                val message = event.message ?: getString(R.string.error_message_user_validate_empty)
                ValidationUtils.showError(1, this, message, screenName)
            }

            426 -> {
                // A 426 status sends the user to OTP verification. The phone number is read from
                // the current form, trimmed like the one in onCreate, and passed as null when
                // invalid.
                val phoneNumber = viewModel.editInfoFields().getValue("phoneNumber") as String?
                val sanitizedPhoneNumber = if (ValidationUtils.isValidPhone(phoneNumber) && phoneNumber != null) {
                    phoneNumber.replace("+55", "", ignoreCase = false)
                } else {
                    null
                }

                keyboardController?.hide()

                val intent = Intent(this, OTPNewValidateCodeActivity::class.java).apply {
                    putExtra("phoneNumber", sanitizedPhoneNumber)
                    // user here is the session user set in onCreate, with the flag asking the OTP
                    // screen to verify that user.
                    putExtra("OTP_USER", user)
                    putExtra("OTP_USER_VERIFY", true)
                }

                // The result comes back to onActivityResult with code 600, which closes this
                // screen as well.
                startActivityForResult(intent, 600)
                applyOpenTransition()
            }

            412 -> {
                // A 412 status shows a fixed Portuguese message saying the email already exists.
                ValidationUtils.showError(1, this, "E-mail já existe na base de dados.", screenName)
            }

            else -> ValidationUtils.handleError(this, event, 1, screenName)
        }

    }

    //-------------------------------------------------------------------------

    // Reset password
    @Subscribe
    fun onEvent(event: MessageEvent) {
        isLoading.value = false
        // Confirms the password reset with a short Snackbar on the window's root view.
        Snackbar.make(window.decorView.rootView, getString(R.string.profile_reset_password_confirmation_message), Snackbar.LENGTH_SHORT).show()
    }

    @Subscribe
    fun onEvent(event: ErrorEventBasic) {
        isLoading.value = false
        val errorResult = event.response ?: run {
            ValidationUtils.handleError(this, event, 1, screenName)
            return
        }

        when (errorResult.code()) {
            // A 403 status shows a titled access-denied alert that tells the user to turn off any
            // VPN or restart their connection; any other status goes to the generic handler.
            403 ->
                ValidationUtils.showAlertWithTitle(this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.", 1, screenName)

            else -> ValidationUtils.handleError(this, event, 1, screenName)
        }
    }

    //-------------------------------------------------------------------------

    // Delete account
    @Subscribe
    fun onEvent(event: AccountDeletedEvent) {
        isLoading.value = false
        // Works like the save confirmation: a timed success message, with the activity closed when
        // it is dismissed.
        AlertDialogHelper.from(this).apply {
            showTimedMessage(null, getString(R.string.profile_delete_account_confirmation_text), 300L, "SUCCESS")
            setOnDismissListener {
                finish()
            }
        }
    }

    @Subscribe
    fun onEvent(event: ConnectionErrorEvent) {
        isLoading.value = false
        // Only clears the loading state and hands the event to the shared error handling.
        ValidationUtils.handleError(this, event, 1, screenName)
    }
}
