/*
 * Base class for the app's screens: it draws them edge to edge, registers them with the EventBus
 * between onStart and onStop, and offers helpers that start other screens with fixed request codes
 * and slide transitions. Login, social login and biometric sign-in share state here. A request
 * object is stored in a field before it is posted, and the subscriber methods act on a result
 * event only when its request is that same object. Results come back through onActivityResult and
 * onRequestPermissionsResult, which route by request code to open hooks that subclasses override.
 * onCreate creates loginManager and dismissPopup, and the login and error paths need both.
 */
package app.ui2

import android.Manifest
import android.accounts.Account
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.view.WindowInsetsControllerCompat

import app.analytics.AnalyticsTracker

import app.actions.NpsPromptAction
import adapters.DateHeaderItem
import app.auth.ViewModelDelegate
import links.LinkOpener
import app.compose.clickable.TemplateFiller
import config.AppConfig2
import crash.CrashReporter
import app.support.CityProvider
import core.UploadSource
import session.SessionStore
import app.core.SurveyState
import app.analytics2.DialogFactory
import app.dispatch.SnackbarAction
import app.network.EndpointException
import app.events.AppVersionEvent
import app.events.UserRegistrationHolder
import app.events.ReferralCodeFailure
import app.events.SignInFailure
import app.events.LogoutRequestedEvent
import app.events.SocialLoginFailure
import app.events.ImageFailure
import app.events.InboxItemReadEvent
import app.events.InboxMarkReadRequest
import app.events.LoginRequest
import app.events.UserStoredEvent
import app.events.ReloadEvent
import app.events.InboxItemReadFailure
import app.events.SocialLoginEmailValidationFailure
import app.events.SocialLoginNewDeviceFailure
import app.events.UserRegistrationTrustedDeviceFailure
import app.events.RetryFailure
import app.events.SessionClearedEvent
import app.events.SocialLoginBodyHolder
import app.events.TermsRequiredEvent
import app.events.ReferralCodeHolder
import app.events.TickEvent
import app.events.UserRegistrationFailure
import app.intercom.AnalyticsLogger
import app.flow.FlowLauncher
import app.location.BookingDashboardPresenter
import app.location.LocationSettingsClickListener as DialogButtonListener
import app.location.RefreshRequestEvent
import app.login.LoginResultCallback
import failure.BaseFailure
import app.survey.ResetSurveyRunnable
import app.tasks.DispatchRunnable
import app.tracking.Reporter as TrackingProvider
import app.ui.ClickHandler
import app.util.messages.AlertDialogHelper
import app.util.messages.ItemSheet
import app.util.messages.PaymentSheetHost
import app.views.ViewVisibility

import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.ActivationActivity
import br.com.dormerix.zonaazul.activity.ActivationBalanceCheckActivity
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.MainActivity
import br.com.dormerix.zonaazul.activity.MainPlusActivity
import br.com.dormerix.zonaazul.activity.NpsActivity
import br.com.dormerix.zonaazul.activity.OTPRequestCodeActivity
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.ProductListActivity
import br.com.dormerix.zonaazul.activity.ProfileDataRequirementActivity
import br.com.dormerix.zonaazul.activity.ReferralCodeActivity
import br.com.dormerix.zonaazul.activity.RegisterConfirmationActivity
import br.com.dormerix.zonaazul.activity.ValidateAccountEmailActivity
import br.com.dormerix.zonaazul.activity.ValidateDeviceTypeActivity
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.WelcomeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.googlepay.GooglePayService
import br.com.dormerix.zonaazul.model.Activation
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentProfile
import br.com.dormerix.zonaazul.model.Product
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.SocialAccount
import br.com.dormerix.zonaazul.model.SocialLoginBody
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeepLinkRouter
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.SecurityUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

import com.google.firebase.analytics.FirebaseAnalytics

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import io.realm.Realm

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses react by overriding the open hooks such as onRequestFinished, onLocationGranted and
 * onAuthFailed. Most base versions are empty; onAuthUnavailable opens the main screen, onDataError
 * ends the request and loadData forwards to onConnectivityChanged.
 */
abstract class BaseActivity : androidx.appcompat.app.AppCompatActivity() {

    /**
     * The sign-in request this screen posted. SignInFailure and UserStoredEvent compare against it
     * by identity, so results of requests posted by other screens are ignored.
     */
    var loginRequest: LoginRequest? = null
    @JvmField
    var session: UserRegistrationHolder? = null
    var socialLoginRequest: SocialLoginBodyHolder? = null
    /**
     * Set by showSocialAccounts. While it is showing, onBackPressed dismisses it instead of
     * leaving the screen.
     */
    var socialAccountsSheet: ItemSheet? = null

    /**
     * The user being signed in or registered on this screen. OTP results (request codes 600 and
     * 801) and UserStoredEvent replace it, and SocialLoginFailure clears it for most failure
     * codes.
     */
    @JvmField
    var user: User? = null
    /**
     * When set, a 406 sign-in failure removes this account through loginManager and sends the user
     * to the account screen instead of showing an error.
     */
    @JvmField
    var account: Account? = null
    var pendingName: String? = null

    /**
     * Created once in onCreate with a LoginResultCallback. onLoginSuccess, UserStoredEvent and
     * SignInFailure dereference it with !!, so they must not run before onCreate.
     */
    @JvmField
    var loginManager: ViewModelDelegate? = null

    /**
     * Handed to loginManager on every onCreate, so a value assigned later does not reach
     * loginManager until the next onCreate.
     */
    @JvmField
    var extras: Bundle? = null

    var items: List<*>? = null
    /**
     * Cached vehicle. handleDashboardCard and openVehicleEditById fill it from SessionStore's
     * selected vehicle when it is null or when no id is given.
     */
    @JvmField
    var vehicle: Vehicle? = null
    @JvmField
    var paymentProfile: PaymentProfile? = null
    // The insurance product picked in the payment dialog, under each name the screens read it by.
    @JvmField
    var selectedMicroInsuranceProductId: Long? = null
    var lastId: Long? by this::selectedMicroInsuranceProductId
    /**
     * True once onResume has finished its Play services check, false after onPause. It stays false
     * if that check throws IllegalArgumentException.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Built once by ensureLocationEnabled. While it is non-null, later calls build no new dialog
     * and just return false.
     */
    @JvmField
    var locationDialog: androidx.appcompat.app.AlertDialog? = null

    @JvmField
    var finishing: Boolean = false

    var welcomeShown: Boolean = false
    /**
     * Set when openProductList forwards the user. It is saved in onSaveInstanceState and read back
     * in onCreate, so it survives recreation.
     */
    @JvmField
    var routeForwarded: Boolean = false

    /**
     * The last request posted by markInboxRead. The inbox read and failure subscribers log only
     * events whose request is this same object.
     */
    var inboxReadRequest: InboxMarkReadRequest? = null

    /**
     * Single-thread executor on which BiometricPrompt delivers its callbacks. startBiometricAuth
     * creates it lazily and reuses it for later prompts.
     */
    @JvmField
    var executor: ExecutorService? = null

    /**
     * Key under which the biometric cipher and the stored fingerprint entry are looked up.
     * startBiometricAuth sets it before building SecurityUtils with it.
     */
    @JvmField
    var keychainKey: String? = null

    /**
     * Connection error popup created in onCreate. handleRequestError uses it with !!, so request
     * errors must not be handled before onCreate.
     */
    @JvmField
    var dismissPopup: PaymentSheetHost? = null

    /**
     * A subclass may set this to false to keep onStart from registering with the EventBus. onStop
     * unregisters whenever the activity is registered, whatever this flag says.
     */
    @JvmField
    var shouldRegisterBus: Boolean = true

    /** Set by screens whose toolbar shows the Up arrow; Up goes back (onSupportNavigateUp). */
    @JvmField
    var backEnabled: Boolean = false

    /**
     * Set by requestRefresh. While it is true, each onStop removes the booking presenter's
     * location updates; this class never resets it.
     */
    var pendingSync: Boolean = false

    /**
     * Defaults to the runtime class name, so each subclass reports its own name unless it assigns
     * another.
     */
    @JvmField
    var tag: String? = this.javaClass.name

    /** The screen name reported to analytics; the same value as tag, which the error dialogs report. */
    var screenName: String?
        get() = tag
        set(value) {
            tag = value
        }

    /**
     * Click handler passed to the recoverable 406 login alert in onEvent(SignInFailure).
     */
    val dialogCallback: ClickHandler = ClickHandler(this, 13)

    /**
     * Document (CPF/CNPJ) typed on this screen, if any. The forgot-password link of dialogCallback
     * passes it on and falls back to the signed-in user's document when it is null.
     */
    var document: String? = null

    companion object {
        /**
         * The order matters: fine location is index 0 and coarse index 1, and
         * checkLocationPermission and hasLocationPermission read the two by index.
         */
        private val LOCATION_PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        /**
         * Prefix for the per-document credential keys. The document is appended, so each account
         * gets its own entry. The code key below is one shared name with nothing appended.
         */
        private val KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_NAME: String = "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_"
        private val KEY_FINGERPRINT_CODE_NAME: String = "KEY_FINGERPRINT_CODE_VALUE"

        /**
         * Builds the order for a product purchase. A missing or non-positive cads becomes null. A
         * given product overrides cads, supplies its id (only if positive) and its total, and sets
         * the currency to CAD when none was passed. A positive total argument wins over the
         * product's total. Example: product null, cads 0 and total null give id null, cads null,
         * total 0f and the currency passed in.
         */
        @JvmStatic
        fun buildProductOrder(product: Product?, cads: Int?, total: Float?, iofValue: Float?, currency: String?): ProductOrder {
            var productId: Long? = null
            var orderCads: Int? = cads
            var orderCurrency: String? = currency

            if (orderCads == null || orderCads <= 0) {
                orderCads = null
            }

            var productTotal: Float? = 0f

            if (product != null) {
                if (product.id > 0L) {
                    productId = product.id
                }
                orderCads = product.cads
                productTotal = product.total
                if (orderCurrency == null) {
                    orderCurrency = "CAD"
                }
            }

            val orderTotal: Float? = if (total != null && total > 0f) total else productTotal

            return ProductOrder(productId, orderCads, orderTotal, iofValue, orderCurrency, false)
        }

        /**
         * Returns the last PERSONAL or BUSINESS profile (either case) that is marked selected, or
         * null for a null list or no match. Every item must be a PaymentProfile, because each one
         * is cast without a check and any other type throws ClassCastException.
         */
        @JvmStatic
        fun findSelectedProfile(profiles: ArrayList<*>?): PaymentProfile? {
            var selectedProfile: PaymentProfile? = null

            if (profiles == null) {
                return selectedProfile
            }

            for (item in profiles) {
                val profile: PaymentProfile = item as PaymentProfile
                if ((profile.type.equals("PERSONAL", true) || profile.type.equals("BUSINESS", true)) && profile.selected) {
                    selectedProfile = profile
                }
            }
            return selectedProfile
        }

        /**
         * Joins the remote share text and a link, separated by a newline. The link is the
         * configured base URL followed by the current city code in lower case.
         */
        @JvmStatic
        fun buildShareMessage(): String {
            val shareMessage: String? = AppUtils.getConfigString("share_msg")
            val city: String = CityProvider.getCityCode()
            val url: String = StringBuilder(AppUtils.getConfigString("share_base_url"))
                .append(city.lowercase(Locale.ROOT))
                .toString()
            return shareMessage + "\n" + url
        }

        /**
         * Maps failure extras onto a TrustedDeviceSheet by key, and a missing key gives a null
         * field. Each value is cast to String?, so a non-string value under one of these keys
         * throws ClassCastException.
         */
        @JvmStatic
        fun toTrustedDeviceSheet(data: Map<*, *>?): TrustedDeviceSheet? {
            if (data == null) {
                return null
            }
            return TrustedDeviceSheet(
                data["title"] as String?,
                data["text"] as String?,
                data["email"] as String?,
                data["maskedEmail"] as String?,
                data["maskedPhoneNumber"] as String?,
                data["actionLabel"] as String?
            )
        }

        /**
         * Decides what follows an authentication. FORGOT_NEW_REGISTER and DEBUG go straight to the
         * post-register flow. For LOGIN, the main screen opens if this document already has a
         * fingerprint entry and a password is known; otherwise the biometric prompt starts. For
         * REGISTER, the prompt starts only when there is a password, and the post-register flow
         * runs otherwise. A null result, or any other source, does nothing.
         */
        @JvmStatic
        fun handleBiometricLogin(activity: BaseActivity, source: String, authResult: User?) {
            if (source == "FORGOT_NEW_REGISTER" || source == "DEBUG") {
                activity.openPostRegister()
                return
            }

            if (authResult == null) {
                return
            }

            val document: String? = authResult.document
            val password: String? = authResult.password

            if (source == "LOGIN") {
                val fingerKey: String = KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_NAME + document

                if (AppUtils.hasFingerPrint(activity, fingerKey) && password != null) {
                    activity.openMainIfNeeded()
                    return
                }

                activity.startBiometricAuth(password, document, KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_NAME)
                return
            }

            if (source == "REGISTER") {
                if (password != null) {
                    activity.startBiometricAuth(password, document, KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_NAME)
                } else {
                    activity.openPostRegister()
                }
            }
        }

        /**
         * Hides the view when shouldHide is true by passing the inverted flag to
         * ViewVisibility.setVisible, always with false as its last argument.
         */
        @JvmStatic
        fun setViewHidden(view: View, shouldHide: Boolean) {
            ViewVisibility.setVisible(view, !shouldHide, false)
        }
    }

    /**
     * Shows a confirmation dialog for the notification that opened this screen. Only the types
     * below map to a title; any other type, or a missing bundle or type, returns without a dialog.
     * A type with its own message string uses that string, formatted with NOTIFICATION_FORMAT when
     * present. Otherwise the dialog shows the bundle's NOTIFICATION_MESSAGE, or empty text.
     */
    fun handleNotificationIntent(intent: Intent?) {
        val bundle: Bundle? = intent?.getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE")

        if (bundle == null) {
            return
        }

        val notificationType: String? = bundle.getString("NOTIFICATION_TYPE")
        var notificationMessage: String? = bundle.getString("NOTIFICATION_MESSAGE")
        val notificationPrice: String? = bundle.getString("NOTIFICATION_FORMAT")

        if (notificationType == null) {
            return
        }

        var title: Int = 0
        var message: Int = 0
        var screen: Int = 0

        if (notificationType == "pendingBankSlipCanceled") {
            title = R.string.payment_bankslip_pending_cancel_confirmation_message
            message = R.string.bank_slip_cancel_success_message
            screen = R.string.screen_bank_slip_cancel_confirmation
        } else if (notificationType == "pendingDebitCanceled") {
            title = R.string.debit_cancel_success_title
            message = R.string.debit_cancel_success_message
            screen = R.string.screen_debit_cancel_confirmation
        } else if (notificationType == "activationCanceled") {
            message = R.string.activation_cancel_success_message
            title = R.string.global_confirmation
        } else if (notificationType == "buyCanceled") {
            title = R.string.global_confirmation
        } else if (notificationType == "pendingPixCanceled") {
            message = R.string.payment_pix_cancel_confirmation_message
            screen = R.string.screen_pix_cancel_confirmation
            title = R.string.global_confirmation
        } else if (notificationType == "pendingPixApproved") {
            message = R.string.public_parking_activation_credits_confirmation_message
            screen = R.string.screen_pix_confirmation
            title = R.string.global_confirmation
        } else if (notificationType == "vehicleRemoved") {
            message = R.string.vehicle_removed
            screen = R.string.screen_register_vehicle_removed
            title = R.string.global_confirmation
        } else if (notificationType == "vehicleUpdated") {
            message = R.string.vehicle_update
            screen = R.string.screen_register_vehicle_updated
            title = R.string.global_confirmation
        }

        if (title == 0) {
            return
        }

        // Example: pendingPixApproved with NOTIFICATION_FORMAT set formats that value into the
        // credits message with the device locale. Without NOTIFICATION_FORMAT, the resource string
        // is shown as it is.
        if (message != 0) {
            var formatted: String = getString(message)
            if (notificationPrice != null) {
                formatted = String.format(Locale.getDefault(), formatted, notificationPrice)
            }
            notificationMessage = formatted
        } else if (notificationMessage == null) {
            notificationMessage = ""
        }

        val dialogHelper: AlertDialogHelper = AlertDialogHelper.getInstance(this)
        val dialogTitle: String = getString(title)
        dialogHelper.showMessage(1000L, dialogTitle, notificationMessage)
        // Only types that set a screen name are tracked, so activationCanceled and buyCanceled
        // show the dialog without a screen event.
        if (screen != 0) {
            val tracker: AnalyticsTracker = AnalyticsTracker.getInstance(this)
            val screenParams: String? = null
            val event = AnalyticsTracker.buildScreenEvent(screenParams, screen, this)
            tracker.trackScreen(this, event)
        }
    }

    /**
     * Opens this app's store page, with .dev removed from the package name. If no app handles the
     * market link, the web store address is used instead. If neither resolves, nothing starts.
     */
    fun openStoreListing() {
        val packageName = this.packageName.replace(".dev", "")
        val intent: Intent = try {
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .also { if (it.resolveActivity(this.packageManager) == null) throw ActivityNotFoundException() }
        } catch (e: ActivityNotFoundException) {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        }

        if (intent.resolveActivity(this.packageManager) != null) {
            this.startActivity(intent)
        }
    }

    /**
     * A null method, or one without a wallet, always counts as available. A wallet method counts
     * only when it is GOOGLEPAY and the Google Pay readiness check has reported ready; any other
     * wallet is unavailable.
     */
    fun isPaymentMethodAvailable(method: PaymentMethod?): Boolean {
        if (method == null) {
            return true
        }
        if (method.wallet == null) {
            return true
        }
        val googlePayService: GooglePayService = (this.application as App).googlePayService
        val readyEvent = googlePayService.googlePayIsReadyEvent

        return "GOOGLEPAY" == method.wallet && readyEvent.isReady
    }

    /**
     * Logs out in this order: analytics logout, then the current document (null without a user)
     * saved through saveDocumentLogout, then SessionClearedEvent, then the server logout request.
     * Last, openWelcome runs, which finishes this activity unless the welcome screen was already
     * opened from it.
     */
    open fun clearSession() {
        AnalyticsLogger.logout2()
        val currentUser = SessionStore.getCurrentUser()
        val documentLogOut: String? = currentUser?.document
        AppUtils.saveDocumentLogout(this, documentLogOut)
        val event = SessionClearedEvent()
        EventBus.getDefault().post(event)
        // Ends the session on the server; ParkingApiHandler also clears the local one.
        EventBus.getDefault().post(app.events.LogoutRequest())
        openWelcome(false)
    }

    /**
     * Builds the sheet with one Google entry, a header and an email footer whose clickable views
     * are email_button and new_account. Item taps and footer taps each go to a new FormState. The
     * sheet is kept in socialAccountsSheet so back can dismiss it.
     */
    fun showSocialAccounts() {
        val list: ArrayList<SocialAccount> = ArrayList()
        val googleTitle: String = getString(R.string.social_connect_google_button_title)
        list.add(SocialAccount("Google", googleTitle))

        socialAccountsSheet = ItemSheet(this)
        socialAccountsSheet?.configureList(list, null, R.layout.item_social_account, 206, true, true)

        val emailTitle: DateHeaderItem = DateHeaderItem(null, 1, R.layout.header_social_account, 126)
        socialAccountsSheet?.addHeader(emailTitle, false)

        val emailBottom: DateHeaderItem = DateHeaderItem(null, 2, R.layout.footer_social_account_email, 126, R.id.email_button, R.id.new_account)
        socialAccountsSheet?.addFooter(emailBottom, true)

        socialAccountsSheet?.setItemEventListener(FormState(this))
        socialAccountsSheet?.setFooterEventListener(FormState(this))
        socialAccountsSheet?.show(this, null)
    }

    /**
     * Removes the booking presenter's location updates when the presenter has a location client.
     * onStop calls it while pendingSync is set.
     */
    fun subscribeToPushTopics() {
        val presenter: BookingDashboardPresenter = BookingDashboardPresenter.getInstance(this)
        val client = presenter.locationClient
        if (client != null) {
            client.removeLocationUpdates(presenter.locationCallback)
        }
    }

    /**
     * Starts a social login with the current user's token, email and provider. Without a user it
     * shows the generic error and ends the request. The holder is stored in socialLoginRequest
     * before posting, so that onEvent(UserStoredEvent) can recognise the reply by identity.
     */
    fun connectSocialAccount() {
        val current = user
        if (current == null) {
            ValidationUtils.showError(1, this, this.getString(R.string.global_error_message), this.tag)
            onRequestFinished()
            return
        }

        onBeforeLogin()

        val body = SocialLoginBody(current.token, current.email)
        val token: String? = current.socialProvider
        val holder: SocialLoginBodyHolder = SocialLoginBodyHolder()
        holder.token = token
        holder.body = body
        this.socialLoginRequest = holder
        EventBus.getDefault().post(this.socialLoginRequest)

        Log.i("SOCIAL:", "connect: ${current.socialProvider}")
        Log.i("SOCIAL:", "connect: ${current.email}")
    }

    /**
     * Asks for the camera permission with request code 10. When the system says a rationale is
     * due, a warning dialog comes first, and its allow button hands the permissions to
     * DialogClickListener. The dialog is not shown if the activity is finishing.
     */
    fun requestCameraPermission() {
        Log.w("HERE>>", "Camera permission is not granted. Requesting permission")

        val permission = Manifest.permission.CAMERA
        val permissions: Array<String> = arrayOf(permission)

        val shouldShowRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        if (shouldShowRationale) {
            val builder = AppUtils.createCancelableDialog(this)
            builder.setTitle(getString(R.string.global_dialog_warning_title))
            builder.setMessage(getString(R.string.camera_warning))
            builder.setPositiveButton(R.string.global_to_allow, DialogClickListener(this, permissions, 0))
            builder.setNeutralButton(R.string.global_cancel, DialogButtonListener(this, 1))
            builder.setOnDismissListener(DialogDismissListener())
            val dialog = builder.create()
            if (!this.isFinishing) {
                dialog.show()
            }
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 10)
        }
    }

    /**
     * Handles a tap on a home card. Cards that need profile data open the requirement screen and
     * return early, without the card analytics. Otherwise the card's URL template, if any, is
     * filled with the vehicle and the user id. The card type then picks native routing, an
     * external link, the in-app browser or a web view, and a home_card_interaction event is logged
     * last.
     */
    fun handleDashboardCard(dashboard: Dashboard?) {
        if (dashboard == null) return

        // A null or empty type is treated as NATIVE.
        val type: String = dashboard.type?.takeIf { !it.isEmpty() } ?: "NATIVE"
        val registerType: String? = dashboard.profileDataRequirement?.type

        // The card's inbox message is marked read before any routing, including for cards that
        // then return early.
        if (dashboard.inboxId != null) {
            markInboxRead(dashboard.inboxId, "INBOX")
        }

        when (registerType) {
            "USER_REGISTER", "VEHICLE_REGISTER", "VEHICLE_MODEL_YEAR_VERSION" -> {
                val intent = Intent(this, ProfileDataRequirementActivity::class.java)
                intent.putExtra("DASHBOARD_EXTRA", dashboard)
                intent.putExtra("VEHICLE_EXTRA", vehicle)
                startActivity(intent)
                transitionFromTop()
                return
            }
        }

        val actionUrl: String?
        if (dashboard.url != null) {
            // The selected vehicle is loaded only when none is cached, and it then stays cached in
            // the vehicle field.
            if (vehicle == null) {
                vehicle = SessionStore.getSelectedVehicle(this)
            }
            val urlTemplate = dashboard.url
            val userId = user?.id
            actionUrl = if (urlTemplate == null) null else TemplateFiller.fillVehicleTemplate(urlTemplate, vehicle, userId)
        } else {
            actionUrl = null
        }

        when (type) {
            "NATIVE" -> {
                val cardId = dashboard.id
                if (cardId != null) {
                    when (cardId) {
                        "MAINTENANCE", "INSURANCE", "DEALERSHIPS", "QUATRO_RODAS", "ESTAPAR", "FIND_PARKING", "TRAFFIC_RESTRICTION" -> {
                            if (cardId == "INSURANCE") {
                                AnalyticsTracker.getInstance(this).logEvent("insurance_interaction")
                            }
                            if (cardId == "QUATRO_RODAS") {
                                AnalyticsTracker.getInstance(this).logEvent("4rodas_interaction")
                            }
                            FlowLauncher(this, cardId).launch(0)
                        }
                        "INSURER" -> {
                            AnalyticsTracker.getInstance(this).logEvent("insurance_interaction")
                            openInsurerDashboard(null, false)
                        }
                        "ZONA_AZUL" -> {
                            val cardVehicle = dashboard.vehicle
                            AnalyticsTracker.getInstance(this).logEvent("zonaazul_interaction")

                            // Extendable or silent activations open the activation detail. A
                            // pending order reopens the activation flow. Otherwise the parking
                            // option flag is stored and the parking screen opens.
                            if (cardVehicle != null && (AppUtils.isExtendable(cardVehicle) || AppUtils.isSilentActivation(cardVehicle))) {
                                openActivationDetail(cardVehicle)
                            } else {
                                val activation: Activation? = if (cardVehicle != null) AppUtils.getActivation(cardVehicle) else null
                                if (activation != null && activation.pendingOrder != null) {
                                    openActivation(cardVehicle)
                                } else {
                                    AppUtils.putBooleanPref(this, "ZUL_PARK_OPTION", true)
                                    openZulParking(null)
                                }
                            }
                        }
                        "TAG" -> {
                            val status = dashboard.status
                            var path: String? = null
                            // MISSING maps to REQUEST_TAG, and SHIPPED or DELIVERED map to
                            // ACTIVATE_TAG; any other or null status passes a null path.
                            // openTagDashboard opens nothing unless the user has ROLE_TAG.
                            if (status != null) {
                                if (status == "MISSING") {
                                    path = "REQUEST_TAG"
                                } else if (status == "SHIPPED" || status == "DELIVERED") {
                                    path = "ACTIVATE_TAG"
                                }
                            }
                            val bundle = Bundle()
                            bundle.putString("path", path)
                            openTagDashboard(bundle)
                        }
                        "FUEL" -> openFuelDashboard(null)
                        "TOLL" -> FlowLauncher(this, cardId).launch(202)
                        "TAXES" -> {
                            val intent = Intent(this, VehicleTaxesDashboardActivity::class.java)
                            intent.putExtra("route", null as String?)
                            intent.putExtra("path", null as String?)
                            startActivityForResult(intent, 0)
                            transitionFromRight()
                        }
                        "CAR_VALUATION" -> openVehicleMarketValue(null)
                    }
                }
            }
            "EXTERNAL" -> {
                if (actionUrl != null) {
                    // URLs containing sample-app go to the deep-link router along with the login
                    // state. Any other URL is handed to the system with ACTION_VIEW.
                    if (actionUrl.contains("sample-app")) {
                        val deepLinkUri = Uri.parse(actionUrl)
                        val isLogged = this.user != null
                        DeepLinkRouter.handleDeepLink(this, deepLinkUri, false, isLogged, false)
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)))
                    }
                }
            }
            "IN_APP_BROWSER" -> {
                if (actionUrl != null) {
                    LinkOpener.getInstance().open(this, Uri.parse(actionUrl))
                }
            }
            "WEBVIEW" -> {
                if (actionUrl != null) {
                    openWebView(null, actionUrl, tag, null, false)
                }
            }
        }

        // Null card fields are logged as empty strings, so every event carries all five
        // parameters.
        val bundle = Bundle()
        val id = dashboard.id
        val safeId = if (id != null) id else ""
        bundle.putString("event_parameter_1", safeId)
        val content = dashboard.contentKey
        val safeContent = if (content != null) content else ""
        bundle.putString("event_parameter_2", safeContent)
        val style = dashboard.style
        val safeStyle = if (style != null) style else ""
        bundle.putString("event_parameter_3", safeStyle)
        val cardTitle = dashboard.title
        val safeTitleCard = if (cardTitle != null) cardTitle else ""
        bundle.putString("event_parameter_4", safeTitleCard)
        val cardSub = dashboard.subtitle
        val safeSubtitle = if (cardSub != null) cardSub else ""
        bundle.putString("event_parameter_5", safeSubtitle)

        AnalyticsTracker.getInstance(this).logEventWithParams(bundle, "home_card_interaction")
    }

    /**
     * The flag is set before RefreshRequestEvent is posted, so the next onStop removes the
     * presenter's location updates.
     */
    fun requestRefresh() {
        pendingSync = true
        EventBus.getDefault().post(RefreshRequestEvent())
    }

    /**
     * Opens the dialer with the number filled in. With ACTION_DIAL the user places the call, so no
     * call permission is needed. A null number does nothing.
     */
    fun dialPhone(phoneNumber: String?) {
        val pn = phoneNumber ?: return

        val uri: Uri? = Uri.parse("tel:$pn")
        if (uri == null) {
            return
        }

        val intent: Intent = Intent(Intent.ACTION_DIAL)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Results for request code 123 come back through onRequestPermissionsResult, which checks that
     * location is on before calling the granted or denied hooks.
     */
    fun requestLocationPermission() {
        val permissions: Array<String> = LOCATION_PERMISSIONS
        androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 123)
    }

    open fun onDataLoaded() {}

    /**
     * Loads the screen's data; screens that fetch on demand override it (true shows the loading state).
     * Most screens override the same hook as onConnectivityChanged, so that is what runs by default.
     */
    open fun loadData(enableShowAnim: Boolean) = onConnectivityChanged(enableShowAnim)

    /**
     * Runs after OTP validation returns with VALIDATE_EMAIL, or after email validation (request
     * 801) returns. By default it retries the social connection with the user just received.
     */
    open fun connectAfterValidation() {
        connectSocialAccount()
    }

    open fun onConnectivityChanged(connected: Boolean) {}

    /**
     * Starts the product list for an ORDER purchase with request code 232, carrying the
     * notification bundle. slow selects the slide transition, otherwise no animation plays.
     * routeForwarded is set so it survives recreation.
     */
    fun openProductList(bundle: Bundle?, slow: Boolean) {
        val intent = Intent(this, ProductListActivity::class.java)
        intent.putExtra("routeNotification", bundle)
        intent.putExtra("paymentType", "ORDER")
        this.startActivityForResult(intent, 232)
        if (slow) {
            transitionFromRight()
        } else {
            this.overridePendingTransition(0, 0)
        }
        this.routeForwarded = true
    }

    /**
     * Message shown in the location-off dialog that ensureLocationEnabled builds; screens override
     * it with their own text.
     */
    open fun getGpsMessageId(): Int {
        return R.string.gps_parking_rules_message
    }

    /**
     * Opens an SMS app addressed to the phone, with the message body filled in. A null phone does
     * nothing.
     */
    fun sendSms(phone: String?, message: String?) {
        if (phone == null) {
            return
        }

        val uri: Uri? = Uri.parse("sms:$phone")
        if (uri == null) {
            return
        }

        val intent: Intent = Intent(Intent.ACTION_VIEW)
        intent.setData(uri)
        intent.putExtra("sms_body", message)
        this.startActivity(intent)
    }

    /**
     * When skipReferral is false and the signed-in user has a referral code, the referral screen
     * opens instead and the text is not shared. Otherwise a plain-text share chooser is shown.
     */
    fun shareText(subject: String?, text: String?, skipReferral: Boolean) {
        val currentUser: User? = if (skipReferral) null else SessionStore.getCurrentUser()
        if (currentUser != null && currentUser.referral?.code != null) {
            openReferralCode(false, false)
            return
        }
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(sendIntent, subject))
    }

    /**
     * Opens the detail of the vehicle's activation, if it has one, with CLEAR_TOP and request code
     * 342. This screen finishes after the transition.
     */
    fun openActivationDetail(vehicle: Vehicle?) {
        val intent = Intent(this, ActivationDetailActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val activation = vehicle?.activation
        if (activation != null) {
            intent.putExtra("activationId", activation.id)
        }
        startActivityForResult(intent, 342)
        transitionFromRight()
        finishAfterTransition()
    }

    /**
     * NPS_LAST_CHECK_DATE holds the earliest time of the next prompt, not the time of the last
     * one. When the current time is past it and either flag is set, the prompt is posted 300 ms
     * later and the stored time moves to now plus two hours. Example: a prompt at 10:00 stores
     * 12:00, so a call at 11:30 does nothing and one at 12:01 prompts again.
     */
    fun scheduleNpsCheck(simplified: Boolean, force: Boolean) {
        val lastCheck: Long = AppUtils.getLongPref(this, "NPS_LAST_CHECK_DATE")
        val nextCheck = Calendar.getInstance()
        if (lastCheck > 0L) {
            nextCheck.timeInMillis = lastCheck
        }
        if (Calendar.getInstance().compareTo(nextCheck) > 0 && (simplified || force)) {
            DelayUtils.postDelayed(this, NpsPromptAction(this, simplified, 2), 300L, false)
            val currentTimeMillis = System.currentTimeMillis()
            AppUtils.putLongPref(this, "NPS_LAST_CHECK_DATE", TimeUnit.HOURS.toMillis(2L) + currentTimeMillis)
        }
    }

    /** Offers the NPS survey after a transaction the server marked for it (brand ambassador or NPS review). */
    fun checkNpsSurvey(brandAmbassador: Boolean, npsReview: Boolean) {
        scheduleNpsCheck(brandAmbassador, npsReview)
    }

    open fun onBeforeLogin() {}

    /**
     * Starts the main screen (MainPlus for beta pro users, through createMainIntent) as a new task
     * that clears the back stack. It then fades and finishes this screen.
     */
    fun openMainScreen() {
        val intent = createMainIntent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finishAfterTransition()
    }

    /**
     * Shows the biometric prompt bound to a cipher. It goes on only when canAuthenticate returns 0
     * (BIOMETRIC_SUCCESS); any other status calls onAuthUnavailable. Credential keys are per
     * document, and every other key base uses the single code key. A given password selects cipher
     * mode 1, a null one mode 2. If the cipher is null or its creation throws, onAuthFailed runs
     * and no prompt appears.
     */
    fun startBiometricAuth(password: String?, document: String?, keyBase: String) {
        val manager: BiometricManager = BiometricManager.from(this)
        val fingerprintStatus = manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

        if (fingerprintStatus != -2 && fingerprintStatus != -1 && fingerprintStatus == 0) {
            keychainKey = if (keyBase == KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_NAME) {
                KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_NAME + document
            } else {
                KEY_FINGERPRINT_CODE_NAME
            }

            // Created on first use and kept for later prompts. onDestroy shuts it down only when
            // the screen is finishing.
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor()
            }

            val executorService = executor
            val callback = FingerprintAuthCallback(this, password)

            if (executorService == null) {
                throw IllegalArgumentException("Executor must not be null.")
            }

            val prompt = BiometricPrompt(this, executorService, callback)

            // Whether an entry is already stored decides between the load and save wording. For
            // login keys, confirmation is required only when saving for the first time; code keys
            // always require it.
            val hasFingerprint = AppUtils.hasFingerPrint(this, keychainKey)
            val isCodeKey = keyBase == KEY_FINGERPRINT_CODE_NAME

            val titleRes: Int
            val confirmationRequired: Boolean
            if (isCodeKey) {
                titleRes = if (hasFingerprint) R.string.biometric_description_load_code else R.string.biometric_description_save_code
                confirmationRequired = true
            } else {
                confirmationRequired = !hasFingerprint
                titleRes = if (hasFingerprint) R.string.biometric_description_load_login else R.string.login_keychain_insert_message
            }

            val title = getString(titleRes)
            val cancelText = getString(R.string.global_cancel)

            if (TextUtils.isEmpty(title)) {
                throw IllegalArgumentException("Title must be set and non-empty.")
            }
            if (TextUtils.isEmpty(cancelText)) {
                throw IllegalArgumentException("Negative text must be set and non-empty.")
            }

            val promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle(title).setNegativeButtonText(cancelText).setConfirmationRequired(confirmationRequired).build()

            val securityUtils = SecurityUtils(this, keychainKey!!)
            val cryptoMode = if (password == null) 2 else 1
            try {
                val cypher = securityUtils.createCipher(cryptoMode)
                if (cypher != null) {
                    prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cypher))
                    return
                }
                onAuthFailed(password)
                Log.i("CYPHER>>", "startBiometric | cypher NULL ")
                return
            } catch (e: Exception) {
                onAuthFailed(password)
                Log.i("CYPHER>>", "startBiometric | cypher Exception " + e.message)
                return
            }
        }

        onAuthUnavailable()
    }

    /**
     * Clears the task, starts the welcome screen and finishes this one. welcomeShown lets this run
     * once per activity instance, so several logout events do not stack welcome screens.
     */
    fun openWelcome(showTransition: Boolean) {
        if (this.welcomeShown) {
            return
        }

        val intent = Intent(this, WelcomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(intent)
        this.finishAfterTransition()

        if (showTransition) {
            transitionFromLeft()
        }

        this.welcomeShown = true
    }

    /**
     * The GTM screen name is added only when it is present. An accent background slides the page
     * in from the top; otherwise it comes in from the right.
     */
    fun openWebView(title: String?, url: String?, screenName: String?, gtmScreenName: String?, accentBackground: Boolean) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("EXTRA_TRACKING_SCREEN_NAME", screenName)
        intent.putExtra("ACCENT_BACKGROUND", accentBackground)
        if (gtmScreenName != null) {
            intent.putExtra("EXTRA_GTM_TRACKING_SCREEN_NAME", gtmScreenName)
        }
        intent.putExtra("url", url)
        startActivity(intent)
        if (accentBackground) {
            transitionFromTop()
            return
        }
        transitionFromRight()
    }

    fun transitionFromTop() {
        overridePendingTransition(R.anim.slide_from_top, R.anim.fade_out_slow)
    }

    /**
     * Stores whether Play services are up to date. It sends an analytics event only when the
     * status text differs from the last one stored. Status 1 is updated, -1 is incompatible and
     * anything else is out of date. Example: two resumes with status 0 send a single out of date
     * event, and a later 1 sends updated.
     */
    fun trackPlayServicesStatus(status: Int) {
        val prefs = AppUtils.getPrefs(this, "PREFS_UTILS")
        val key = "GOOGLE_PLAY_SERVICES_TRACKING"
        val trackedStatus = prefs.getString(key, null)

        val isSuccess = status == 1
        AppUtils.putBooleanPref(this, "HAS_GOOGLE_SERVICES_UP_DATE", isSuccess)

        val trackableStatus = when (status) {
            -1 -> "incompatible"
            1 -> "updated"
            else -> "out of date"
        }

        if (trackedStatus != null && trackedStatus == trackableStatus) {
            return
        }

        AnalyticsTracker.getInstance(this).trackEvent("Google Services", "Status", trackableStatus, "1")
        AppUtils.putStringPref(this, "PREFS_UTILS", key, trackableStatus)
    }

    fun transitionFromRight() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    /**
     * Does nothing when this screen already is MainActivity or MainPlusActivity, so logging in
     * from a main screen does not restart it.
     */
    open fun openMainIfNeeded() {
        val isMainActivity = this is MainActivity
        val isMainPlusActivity = this is MainPlusActivity
        if (!isMainActivity && !isMainPlusActivity) {
            openMainScreen()
        }
    }

    /**
     * Opens the web page for changing the email or the phone number, with a callback into the
     * app's own scheme. Any contactType other than email is treated as phone number for the page,
     * the screen name and the event.
     */
    fun openChangeContact(contactType: String) {
        val callbackUrl = "sample-app://" + (if (contactType == "email") "change-email" else "change-phone-number")
        val url = getString(if (contactType == "email") R.string.base_web_change_email else R.string.base_web_change_phone_number) +
            "/?callback_url=" + callbackUrl
        val screen = if (contactType == "email") R.string.screen_forgot_password_change_email else R.string.screen_forgot_password_change_phone_number
        val eventName = if (contactType == "email") "change_email_button" else "change_phone_number_button"
        LinkOpener.getInstance().open(this, Uri.parse(url))
        AnalyticsTracker.getInstance(this).trackScreen(this, AnalyticsTracker.buildScreenEvent(null, screen, this))
        AnalyticsTracker.getInstance(this).logEvent(eventName)
    }

    /**
     * Stores the current time as the moment of the last optional update alert.
     * onEvent(AppVersionEvent) reads the same preference file and key to wait three days.
     */
    fun saveVersionAlertTime() {
        getSharedPreferences("PREFERENCES_APP_VERSION_CHECK", 0)
            .edit()
            .putLong("KEY_SHOULD_ALERT_4.12.7", Date().time)
            .apply()
    }

    fun openFuelDashboard(bundle: Bundle?) {
        val intent = Intent(this, FuelDashboardActivity::class.java)
        if (bundle != null) {
            intent.putExtra("SCHEME_LAUNCHER_FUEL", bundle)
        }
        startActivity(intent)
        transitionFromRight()
    }

    /**
     * Sets the analytics account type from the document length: 11 characters counts as PERSONAL,
     * any other length as BUSINESS. It then saves the document, keeps the user and stores the
     * credentials through loginManager before opening the main screen if needed. A null user skips
     * everything except that last step.
     */
    open fun onLoginSuccess(loggedUser: User?) {
        val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        if (loggedUser != null) {
            val document = loggedUser.document
            if (document != null) {
                analytics.setUserProperty("accountType", if (document.length == 11) "PERSONAL" else "BUSINESS")
            }

            AppUtils.saveDocumentLogout(this, loggedUser.document)
            this.user = loggedUser
            loginManager!!.saveCredentials("LOGIN", loggedUser)
        }
        openMainIfNeeded()
    }

    fun openVehicleMarketValue(typeformCallback: String?) {
        val intent = Intent(this, VehicleMarketValueActivity::class.java)
        intent.putExtra("typeformMessageCallback", typeformCallback)
        startActivityForResult(intent, 203)
        transitionFromRight()
    }

    /**
     * Clears REFERRER_UID first. Beta pro users go to MainPlus. Otherwise the registration
     * confirmation screen opens when remote config asks for it, and the regular main screen opens
     * when it does not. Each of these paths clears the task and finishes this screen.
     */
    fun openPostRegister() {
        AppUtils.putStringPref(this, "PREFS_UTILS", "REFERRER_UID", null)

        val isBetaPro = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_BETA_PRO", false)
        val shouldShowCompleted = AppUtils.getBooleanConfig("should_show_register_completed")

        if (isBetaPro) {
            val intent = Intent(this, MainPlusActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)
            transitionFromRight()
            this.finishAfterTransition()
            return
        }

        if (shouldShowCompleted) {
            val intent = Intent(this, RegisterConfirmationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)
            transitionFromRight()
            this.finishAfterTransition()
            return
        }

        this.openMainScreen()
    }

    /**
     * With typeformCallback set, CLEAR_TOP brings an existing dashboard to the top instead of
     * stacking a new one.
     */
    fun openInsurerDashboard(path: String?, typeformCallback: Boolean) {
        val intent = Intent(this, InsurerDashboardActivity::class.java)
        intent.putExtra("typeformCallback", typeformCallback)
        intent.putExtra("path", path)
        if (typeformCallback) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivityForResult(intent, 0)
        transitionFromRight()
    }

    /**
     * Request code 205 is also passed as an extra, so the register screen can read which code it
     * answers.
     */
    fun openVehicleRegister() {
        val intent = Intent(this, VehicleRegisterActivity::class.java)
        intent.putExtra("REQUEST_CODE", 205)
        startActivityForResult(intent, 205)
        transitionFromTop()
    }

    /**
     * Without an id, the selected vehicle is used and cached in vehicle. The id is then looked up
     * with SessionStore.findVehicle; if that finds nothing, openVehicleEdit falls back to the
     * selected vehicle.
     */
    fun openVehicleEditById(vehicleId: Long?) {
        var id = vehicleId
        if (id == null) {
            val selected = SessionStore.getSelectedVehicle(this)
            vehicle = selected
            id = selected?.id
        }
        openVehicleEdit(if (id != null) SessionStore.findVehicle(id, "id") else null)
    }

    /**
     * Opens nothing unless the ROLE_TAG preference is true.
     */
    fun openTagDashboard(bundle: Bundle?) {
        if (AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_TAG", false)) {
            val intent = Intent(this, TagDashboardActivity::class.java)
            intent.putExtra("SCHEME_LAUNCHER_TAG", bundle)
            startActivity(intent)
            transitionFromRight()
        }
    }

    /**
     * Brings MainActivity back with SINGLE_TOP, passing the bundle, then finishes this screen.
     */
    fun openZulParking(bundle: Bundle?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("BUNDLE_EXTRAS_ZUL_PARKING", bundle)
        startActivityForResult(intent, 0)
        transitionFromRight()
        finishAfterTransition()
    }

    /**
     * By default a failed load only ends the request; screens override this to show the error.
     */
    open fun onDataError() {
        onRequestFinished()
    }

    open fun onRequestFinished() {}

    /**
     * With delayed set, the start is posted 300 ms later through DelayUtils. The intent is built
     * right away in both cases.
     */
    fun openInboxWebView(inboxId: String?, delayed: Boolean, isInboxPush: Boolean) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("inbox_id", inboxId)
        intent.putExtra("isInboxPush", isInboxPush)

        if (delayed) {
            DelayUtils.postDelayed(this, Runnable {
                startActivityForResult(intent, 0)
                transitionFromRight()
            }, 300L, false)
            return
        }

        this.startActivityForResult(intent, 0)
        transitionFromRight()
    }

    /**
     * Rebuilds the URL from this activity's SCHEME_LAUNCHER_URL extra and opens it in the web
     * view; a missing extra does nothing. Typeform hosts take their parameters after #, others
     * after ?. The original query comes first, then platform=android, the city, the selected
     * vehicle id when it is positive, an MD5 hash of the document, and uid.
     */
    fun openSchemeLauncherUrl(userId: Long?) {
        if (intent.getStringExtra("SCHEME_LAUNCHER_URL") == null) return

        val uri = Uri.parse(intent.getStringExtra("SCHEME_LAUNCHER_URL"))
        val scheme = uri.scheme
        val host: String = uri.host ?: ""
        val path: String = uri.path ?: ""

        val separator = if (host.contains("typeform")) "#" else "?"

        val query = uri.query
        val querySuffix = (if (query != null && !query.isEmpty()) "$query&" else "") + "platform=android"

        // Example: city X in state Y is encoded as city=X%2C%20Y, while a null state gives only
        // the city name.
        val cityInfo = CityProvider.getCurrentCity()
        val stateSuffix: String? = if (cityInfo != null) cityInfo.state else ""

        val locationQuery = querySuffix + if (cityInfo != null) {
            "&city=" + Uri.encode(cityInfo.city + (if (stateSuffix != null) ", $stateSuffix" else ""))
        } else {
            ""
        }

        val selectedVehicleId: Long = AppUtils.getLongPref(this, "VEHICLE_SELECTED_ID")
        val vehicleQuery = locationQuery + (if (selectedVehicleId > 0L) "&vehicle_id=$selectedVehicleId" else "")

        // The signed-in user's document is used when there is one; otherwise the document saved at
        // logout is read from LOGOUT_PREFS_DOCUMENT.
        val currentUser = SessionStore.getCurrentUser()
        val document: String? = if (currentUser != null && currentUser.document != null) {
            currentUser.document
        } else {
            applicationContext
                .getSharedPreferences("LOGOUT_PREFS_DOCUMENT", 0)
                .getString("DOCUMENT_LOGOUT_SAVED", null)
        }

        val docQuery = if (document != null && !document.isEmpty()) "&doc_hash=" + AppUtils.md5Hex(document) else ""

        // A null userId is written into the URL as uid=null.
        val uidSuffix = vehicleQuery + docQuery + "&uid=" + userId
        val baseUrl = scheme + "://" + host + path + separator + uidSuffix

        val webIntent = Intent(this, WebViewActivity::class.java)
        webIntent.putExtra("EXTRA_TRACKING_SCREEN_NAME", "Push Url")
        webIntent.putExtra("EXTRA_GTM_TRACKING_SOURCE", "push")
        webIntent.putExtra("isInboxPush", true)
        webIntent.putExtra("url", baseUrl)
        this.startActivity(webIntent)

        transitionFromRight()
    }

    /**
     * requestCode must not be null. It is put into the extras first and then unwrapped with !!, so
     * a null code throws NullPointerException after the extra has been added.
     */
    fun startActivityWithCode(intent: Intent, requestCode: Int?, animate: Boolean) {
        intent.putExtra("REQUEST_CODE", requestCode)
        this.startActivityForResult(intent, requestCode!!)

        if (animate) {
            this.transitionFromRight()
        }
    }

    /**
     * Runs when biometrics cannot be used; by default it goes on to the main screen without a
     * prompt.
     */
    open fun onAuthUnavailable() {
        openMainIfNeeded()
    }

    open fun onAuthError(message: String?) {}

    open fun onAuthFailed(message: String?) {}

    open fun onNotificationDenied() {}

    open fun onNotificationGranted() {}

    open fun onLocationGranted() {}

    open fun onLocationDenied() {}

    open fun onSurveyDone() {}

    open fun onPhonePermissionGranted() {}

    /**
     * isRegister is always the opposite of shouldForceLogin. The result comes back as request 601.
     */
    fun openAccountUser(shouldForceLogin: Boolean) {
        val intent = Intent(this, AccountUserActivity::class.java)
        intent.putExtra("USER_EXTRA", user)
        intent.putExtra("shouldForceLogin", shouldForceLogin)
        intent.putExtra("isRegister", !shouldForceLogin)
        startActivityForResult(intent, 601)
        transitionFromRight()
    }

    /**
     * Logs the FAQ event only when a source is given. A non-null category replaces the source as
     * the category sent, and when both are null the bundle is empty.
     */
    fun openHelpCenter(source: String?, category: String?) {
        var selectedCategory = source
        if (source != null) {
            AnalyticsTracker.getInstance(this).logEvent(getString(R.string.global_event_faq))
        }
        val bundle = Bundle()
        if (category != null) {
            selectedCategory = category
        }
        if (selectedCategory != null) {
            bundle.putString("category", selectedCategory)
        }
        val intent = Intent(this, HelpCenterActivity::class.java)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    /**
     * Routes results by request code. Google sign-in results go to a new FormState whatever their
     * result code. The OTP screen (600) and email validation (801) return the user under OTP_USER.
     * Those two codes and 380 are handled only with RESULT_OK (-1), and their data is then
     * required. 141 rechecks location, 125 ends a survey, and 380 shows the message carried in the
     * url extra. Any other code goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FormState.REQUEST_GOOGLE_SIGN_IN) {
            FormState(this).onSignInResult(data)
            return
        }

        // With VALIDATE_EMAIL set, connectAfterValidation runs instead of onLoginSuccess.
        if (requestCode == 600 && resultCode == -1) {
            onBeforeLogin()
            user = data!!.getParcelableExtra<User>("OTP_USER")
            if (data.getBooleanExtra("VALIDATE_EMAIL", false)) {
                connectAfterValidation()
                return
            }
            onLoginSuccess(user)
            return
        }

        // If location is still off or not permitted, nothing else happens, and the result is not
        // passed to super.
        if (requestCode == 141) {
            if (checkLocationPermission()) {
                onLocationGranted()
                return
            }
        } else {
            if (requestCode == 125) {
                onSurveyDone()
                return
            }

            if (requestCode != 380 || resultCode != -1) {
                if (requestCode == 801 && resultCode == -1) {
                    user = data!!.getParcelableExtra<User>("OTP_USER")
                    connectAfterValidation()
                    return
                }
                super.onActivityResult(requestCode, resultCode, data)
                return
            }

            // The url extra's type, title and body query parameters feed a timed overlay with the
            // value 600; a missing body becomes empty text.
            val uri = Uri.parse(data!!.getStringExtra("url"))
            if (uri != null) {
                val type = uri.getQueryParameter("type")
                val title = uri.getQueryParameter("title")
                val body = uri.getQueryParameter("body")

                DialogFactory.createOverlayView(this, null)
                    .showTimedMessage(title, body ?: "", 600L, type)
            }
        }
    }

    /**
     * An open social accounts sheet takes the back press first.
     */
    override fun onBackPressed() {
        val sheet = socialAccountsSheet
        if (sheet != null && sheet.showing) {
            sheet.dismiss(true)
            return
        }
        super.onBackPressed()
    }

    /**
     * Draws behind the system bars and makes both bars transparent, with dark icons in the light
     * theme and light icons in the dark theme. It then restores routeForwarded and fetches remote
     * config. Last it creates loginManager (first call only) and the connection error popup, whose
     * dismiss and retry go to dismissError and loadData(true).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lightBars = !UploadSource.isRunningDarkTheme(this)
        val window = this.window

        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)

        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.setAppearanceLightStatusBars(lightBars)
        insetsController.setAppearanceLightNavigationBars(lightBars)

        window.setStatusBarColor(Color.TRANSPARENT)
        window.setNavigationBarColor(Color.TRANSPARENT)

        savedInstanceState?.getBoolean("firstTime", true)

        // Restored only from a saved state, so a fresh start always begins false.
        routeForwarded = savedInstanceState != null && savedInstanceState.getBoolean("routeForwarded", false)

        AppUtils.fetchRemoteConfig(false, FormState(this))

        // Created only when missing, while extras are handed over on every call.
        if (loginManager == null) {
            loginManager = ViewModelDelegate(this)
            loginManager!!.callback = LoginResultCallback(this, 7)
        }

        loginManager!!.extras = extras

        val dialog = PaymentSheetHost(this)
        dismissPopup = dialog
        // What MultiCallback(this, 1) did on dismiss and retry; MultiCallback also carries library code that cannot build here.
        dialog.setDismissEventListener(object : callbacks.ErrorViewListener {
            override fun dismiss() = dismissError()
            override fun retry() = loadData(true)
        })
    }

    /**
     * Shows the update dialog. A forced update is always shown and cannot be cancelled. An
     * optional update is skipped while less than three days have passed since
     * saveVersionAlertTime: saved at noon on day 0, an optional event on day 2 is skipped and one
     * at noon on day 3 is shown. Nothing is shown while the activity is finishing.
     */
    @Subscribe
    open fun onEvent(event: AppVersionEvent) {
        val sharedPreferences = getSharedPreferences("PREFERENCES_APP_VERSION_CHECK", 0)
        val savedTime: Long = sharedPreferences.getLong("KEY_SHOULD_ALERT_4.12.7", -1L)

        if (savedTime != -1L) {
            val currentDate = Date()
            val localSavedDate = Date(savedTime)
            // optional updates are offered again only after three days
            if (currentDate.time - localSavedDate.time < 259200000 && !event.forced) {
                return
            }
        }

        val builder = AppUtils.createCancelableDialog(this).setTitle(event.version.title)
            .setMessage(event.version.body)
        if (event.forced) {
            AnalyticsTracker.getInstance(this).trackScreenView("New app version - Blocking")
            builder.setIcon(R.drawable.ic_new_app_warning).setCancelable(false)
                .setPositiveButton("Ok, atualizar agora", DialogButtonListener(this, 3))
        } else {
            AnalyticsTracker.getInstance(this).trackScreenView("New app version - Optional")
            builder.setIcon(R.drawable.ic_new_app).setNeutralButton("Agora n\u00e3o", DialogButtonListener(this, 4))
                .setPositiveButton(R.string.global_yes, DialogButtonListener(this, 5))
        }
        builder.create()
        if (!isFinishing) {
            builder.show()
        }
    }

    /**
     * resumed is cleared after super.onPause.
     */
    override fun onPause() {
        super.onPause()

        resumed = false
    }

    /**
     * Routes by request code: 10 goes to the notification hooks, 123 to location, 124 to phone
     * state, and any other code to super. Only the first result is read, and 0 is
     * PERMISSION_GRANTED.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 10) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                onNotificationGranted()
            } else {
                onNotificationDenied()
            }
            return
        }

        if (requestCode == 123) {
            // Passing true ignores a recent refusal. When location services are off, neither
            // location hook runs here.
            if (ensureLocationEnabled(true)) {
                if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                    // When the permission is granted, the presenter is asked for a location before
                    // the screen's hook runs.
                    BookingDashboardPresenter.getInstance(this).requestLocation(null, false)
                    onLocationGranted()
                    return
                }
                onLocationDenied()
            }
            return
        }

        if (requestCode != 124) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        if (grantResults.isEmpty()) {
            return
        }

        if (grantResults[0] == 0) {
            onPhonePermissionGranted()
            return
        }

        // A denied phone-state permission shows a dialog whose message is filled with the device
        // id and the app version. The OK button receives whether a rationale may be shown, through
        // PermissionDialogClickListener.
        val showRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_STATE")
        val message = String.format(
            Locale.getDefault(),
            getString(AppUtils.resolveResourceId("string", R.string.imei_warning, this)),
            DeviceUtils.getDeviceId(this),
            AppConfig2.getAppVersion(this)
        )

        val dialogBuilder = AppUtils.createCancelableDialog(this)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(R.string.global_ok, PermissionDialogClickListener(this, showRationale))
        dialogBuilder.setNeutralButton(R.string.global_cancel, DialogButtonListener(this, 2))
        dialogBuilder.setOnDismissListener(DialogDismissListener())

        val builtDialog = dialogBuilder.create()

        if (!isFinishing) {
            builtDialog.show()
        }
    }

    /**
     * Checks Play services on every resume. Codes 1, 2, 3 and 9 (missing, update required,
     * disabled, invalid) are tracked as out of date, and 0 is tracked as updated. Any other
     * non-zero code is tracked as incompatible, shows a long toast and finishes the screen.
     */
    override fun onResume() {
        super.onResume()

        try {
            val resultCode = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)

            if (resultCode != 0) {
                when (resultCode) {
                    1, 2, 3, 9 -> trackPlayServicesStatus(0)
                    else -> {
                        trackPlayServicesStatus(-1)
                        Toast.makeText(this, R.string.device_incompatible_message, 1).show()
                        finish()
                    }
                }
            } else {
                trackPlayServicesStatus(1)
            }

            resumed = true
        } catch (e: IllegalArgumentException) {
            CrashReporter.getInstance().recordException(e)
        }
    }

    /**
     * firstTime is written as false, and routeForwarded is saved for onCreate to read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("firstTime", false)
        outState.putBoolean("routeForwarded", routeForwarded)
    }

    /**
     * Registering with the EventBus also delivers any pending sticky events to the onEvent
     * methods. The stored activations' notifications are then cancelled.
     */
    override fun onStart() {
        super.onStart()

        if (shouldRegisterBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The Realm instance is opened and closed within this call, so the results are used only
        // inside it.
        val realm: Realm = Realm.getDefaultInstance()
        val results = realm.where(Activation::class.java).findAll()

        if (results != null && !results.isEmpty()) {
            for (activation in results) {
                // each activation owns the notification ids "<id>0" to "<id>3"
                for (i in 0..3) {
                    // Example: activation 42 cancels ids 420 to 423. An id whose digits do not fit
                    // in an Int gives null and is skipped.
                    val notificationId = String.format(Locale.getDefault(), "%d%d", activation.id, i).toIntOrNull() ?: continue
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(notificationId)
                }
            }
        }

        realm.close()
    }

    /**
     * Unregisters before super.onStop, so no events are delivered once the screen has stopped.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        if (pendingSync) {
            subscribeToPushTopics()
        }

        super.onStop()
    }

    override fun onDestroy() {
        // A prompt still open across a recreation answers on this executor, so it is shut down
        // only when the screen finishes.
        if (isFinishing) {
            executor?.shutdown()
            executor = null
        }
        super.onDestroy()
    }

    /**
     * Up behaves like back, so it also closes the social accounts sheet first.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The balance-check flag picks both the screen and the request code, 231 or 346. A given
     * vehicle becomes the selected one in preferences; otherwise the stored selection is passed.
     */
    fun openActivation(vehicle: Vehicle?) {
        val intent: Intent
        val requestCode: Int
        if (AppConfig2.isBalanceCheckEnabled()) {
            intent = Intent(this, ActivationBalanceCheckActivity::class.java)
            requestCode = 231
        } else {
            intent = Intent(this, ActivationActivity::class.java)
            requestCode = 346
        }
        var selected = vehicle
        if (selected != null) {
            AppUtils.putLongPref(this, "VEHICLE_SELECTED_ID", selected.id)
        } else {
            selected = SessionStore.getSelectedVehicle(this)
        }
        val bundle = Bundle()
        bundle.putParcelable("VEHICLE_EXTRA", selected)
        intent.putExtra("BUNDLE_VEHICLE_EXTRA", bundle)
        startActivityForResult(intent, requestCode)
        transitionFromRight()
    }

    /**
     * Opens the simplified NPS screen only while SurveyState.shown is false and then sets it; the
     * flag is shared by all screens. ResetSurveyRunnable is posted to the main looper an hour
     * (3,600,000 ms) later.
     */
    fun showSurvey(id: String?, limitAlert: Boolean) {
        val surveyHandler: Handler = Handler(Looper.getMainLooper())

        // The simplified survey is the NPS screen in its simplified form.
        val showSurveyTask = {
            val intent = Intent(this, NpsActivity::class.java)
            intent.putExtra("EXTRA_TRACKING_SOURCE", id)
            intent.putExtra("EXTRA_AMBASSADOR", false)
            intent.putExtra("EXTRA_SIMPLIFIED", true)
            startActivity(intent)
        }

        if (!SurveyState.shown) {
            SurveyState.shown = true
            showSurveyTask.invoke()
            surveyHandler.postDelayed(ResetSurveyRunnable(1), 3600000L)
        }
    }

    /**
     * When simplified, available is passed on as showSurvey's limitAlert. Otherwise the full
     * screen opens with EXTRA_SIMPLIFIED set to available. In both cases every tracking provider
     * records the click with the source.
     */
    fun openNps(source: String?, simplified: Boolean, available: Boolean) {
        if (simplified) {
            showSurvey(source, available)
        } else {
            val intent = Intent(this, NpsActivity::class.java)
            intent.putExtra("EXTRA_TRACKING_SOURCE", source)
            intent.putExtra("EXTRA_AMBASSADOR", false)
            intent.putExtra("EXTRA_SIMPLIFIED", available)
            startActivity(intent)
        }

        @Suppress("UNCHECKED_CAST")
        val providers = AnalyticsTracker.getInstance(this).providers as Array<TrackingProvider>
        for (provider in providers) {
            provider.trackNpsClick(source)
        }
    }

    /**
     * The id is logged even when it is null; after that, a null id does nothing.
     */
    fun markInboxRead(inboxId: String?, type: String?) {
        Log.i("READ-INBOX", "applyMessageRead: $inboxId")
        if (inboxId == null) {
            return
        }

        inboxReadRequest = InboxMarkReadRequest(inboxId, type)
        EventBus.getDefault().post(inboxReadRequest)
    }

    /**
     * Tries these in order: on API 26 and later, the alerts channel settings. Before that, the app
     * notification settings, then the app details page. If neither of those resolves, a dialog
     * tells the user to turn notifications on in Settings. The API 26 branch starts its intent
     * without checking for a handler.
     */
    fun openNotificationSettings() {
        if (Build.VERSION.SDK_INT >= 26) {
            val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", getString(R.string.alerts_channel_id))
            startActivity(intent)
            return
        }

        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)

        val packageManager = this.packageManager

        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            return
        }

        val detailsSettings = Intent()
        detailsSettings.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        detailsSettings.addCategory(Intent.CATEGORY_DEFAULT)
        detailsSettings.setData(Uri.parse("package:$packageName"))

        if (detailsSettings.resolveActivity(packageManager) != null) {
            startActivity(detailsSettings)
            return
        }

        val dialog = AppUtils.createCancelableDialog(this)
            .setTitle(R.string.alert_settings_navigation_title)
            .setMessage("Para receber as Notifica\u00e7\u00f5es, acesse o aplicativo \"Configura\u00e7\u00f5es\" e habilite as notifica\u00e7\u00f5es para o aplicativo Sample App.")
            .setPositiveButton(R.string.global_ok, SimpleDialogListener(5))
            .create()
        if (!isFinishing) {
            dialog.show()
        }
    }

    fun transitionToTop() {
        overridePendingTransition(R.anim.fade_in_slow, R.anim.slide_to_top)
    }

    /**
     * Saves the user's document first. A masked phone on a login (not a registration) opens the
     * device type choice; every other case opens the code request screen. The result comes back as
     * request 600.
     */
    fun openOtpValidation(source: User?, isRegister: Boolean, trustedDevice: TrustedDeviceSheet?) {
        AppUtils.saveDocumentLogout(this, source?.document)

        val intent = if (trustedDevice?.maskedPhoneNumber != null && !isRegister) {
            Intent(this, ValidateDeviceTypeActivity::class.java)
        } else {
            Intent(this, OTPRequestCodeActivity::class.java)
        }

        intent.putExtra("trustedDeviceSheet", trustedDevice)
        intent.putExtra("OTP_USER", source)
        intent.putExtra("OTP_USER_REGISTER", isRegister)

        this.startActivityForResult(intent, 600)

        transitionFromRight()
    }

    /**
     * BANKSLIP (exact case) opens the bank slip screen with code 325, and PIX (any case) opens the
     * Pix screen with code 332. Other payment types open nothing. The code is also passed in the
     * extras.
     */
    fun openPendingPayment(order: Order?) {
        if (order == null) {
            return
        }

        var intent: Intent? = null
        var id: Int = 0

        if ("BANKSLIP" == order.paymentType) {
            intent = Intent(this, PendingBankSlipActivity::class.java)
            intent.putExtra("paymentType", order.category)
            id = 325
        } else if ("PIX".equals(order.paymentType, true)) {
            intent = Intent(this, PixPaymentActivity::class.java)
            id = 332
        }

        if (intent == null) {
            return
        }

        intent.putExtra("REQUEST_CODE", id)
        intent.putExtra("pendingOrder", order)
        this.startActivityForResult(intent, id)
        transitionFromRight()
    }

    fun transitionFromLeft() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    fun transitionFadeIn() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /** The transition played after starting a screen on top of this one. */
    open fun applyOpenTransition() {
        transitionFromRight()
    }

    /** The transition played when this screen closes back to the one below. */
    open fun applyExitTransition() {
        transitionFromLeft()
    }

    /** The transition played when this screen closes. */
    open fun applyCloseTransition() {
        transitionFromLeft()
    }

    /**
     * Forwards to the overridable hooks, so a screen's own transitions apply.
     */
    fun animateForward() {
        applyOpenTransition()
    }

    fun animateBack() {
        applyCloseTransition()
    }

    /** Called by screens right after the default back handling, to play the closing transition. */
    fun afterBackPressed() {
        applyCloseTransition()
    }

    /**
     * finish comes first, so the close transition replaces the default exit animation.
     */
    open fun closeScreen() {
        finish()
        applyCloseTransition()
    }

    /** Closes this screen at the end of a flow step (callers may already have called finish). */
    fun finishFlow() {
        finish()
        applyCloseTransition()
    }

    /** Called when the connection error popup (dismissPopup) has closed. */
    open fun dismissError() {}

    /** Screens with a loading view override these; they may be called from event threads. */
    open fun showLoading() {}

    open fun hideLoading() {}

    /**
     * Same handling as showError: both forward to handleRequestError.
     */
    fun handleError(failure: BaseFailure) {
        handleRequestError(failure)
    }

    fun showError(failure: BaseFailure) {
        handleRequestError(failure)
    }

    /**
     * ORDER uses request code 232 and any other payment type uses 233.
     */
    fun openProductListWithTitle(bundle: Bundle?, paymentType: String, title: String?) {
        val intent = Intent(this, ProductListActivity::class.java)
        intent.putExtra("paymentType", paymentType)
        intent.putExtra("TITLE_EXTRA", title)
        intent.putExtra("BUNDLE_EXTRAS_ZUL_PARKING", bundle)
        val id = if (paymentType == "ORDER") 232 else 233
        this.startActivityForResult(intent, id)
        transitionFromRight()
    }

    /**
     * Network failures (connection refused, endpoint exception, unknown host) show the connection
     * popup, tagged CONNECT, TIMEOUT or UNKNOWN in that priority. Every other failure goes to the
     * generic result error with this screen's tag.
     */
    fun handleRequestError(failure: BaseFailure) {
        val error: Throwable? = failure.throwable
        val isConnectFailure = error is ConnectException
        val isTimeout = error is EndpointException
        val isUnknownError = error is UnknownHostException

        if (!isConnectFailure && !isTimeout && !isUnknownError) {
            ValidationUtils.showResultError(this, failure, 1, tag)
            return
        }

        val errorSource: String =
            if (isConnectFailure) "CONNECT"
            else if (isTimeout) "TIMEOUT"
            else "UNKNOWN"

        dismissPopup!!.showConnectionError(this, errorSource)
    }

    /**
     * Shows the referral screen sliding in from the top; the two flags only tell it where it was
     * opened from.
     */
    fun openReferralCode(fromPush: Boolean, fromMenu: Boolean) {
        val intent = Intent(this, ReferralCodeActivity::class.java)
        intent.putExtra("push", fromPush)
        intent.putExtra("menu", fromMenu)
        startActivity(intent)
        transitionFromTop()
    }

    /**
     * Returns true only when location services are on; otherwise it returns false. If no dialog
     * exists yet, it builds the settings dialog. A refusal saved less than 30 minutes (1,800,000
     * ms) ago instead calls onLocationDenied, unless ignoreRecentRefusal is set. Example: refused
     * at 10:00, a call at 10:20 is denied and one at 10:31 builds the dialog.
     */
    fun ensureLocationEnabled(ignoreRecentRefusal: Boolean): Boolean {
        if (LocationUtils.isLocationEnabled(this)) {
            return true
        }

        if (locationDialog == null) {
            val savedTime = getSharedPreferences("PREFERENCES_LOCATION_REQUEST", 0).getLong("refused_location_time", -1L)

            if (savedTime != -1L && savedTime > Date().time - 1800000L && !ignoreRecentRefusal) {
                onLocationDenied()
                return false
            }

            locationDialog = AppUtils.createCancelableDialog(this)
                .setTitle(R.string.gps_title)
                .setMessage(getGpsMessageId())
                .setNeutralButton(R.string.global_cancel, DialogButtonListener(this, 6))
                .setPositiveButton(R.string.global_yes, DialogButtonListener(this, 7))
                .create()

            runOnUiThread(DispatchRunnable(this, 25))
        }

        return false
    }

    /**
     * Appends user, city and vehicle data to the URL and opens it in the web view; only the first
     * word of the name is sent. Parameters join with & when the URL already has # or ?, otherwise
     * with # for typeform and ? for the rest. Example: a URL without ? and user id 5 ends in
     * ?platform=android&uid=5.
     */
    fun openWebViewWithUserData(url: String?, title: String?, vehicle: Vehicle?, forceShare: Boolean) {
        val currentUser = SessionStore.getCurrentUser()
        var cityQuery = ""
        val uidQuery = if (currentUser != null && currentUser.id != null) "&uid=" + currentUser.id else ""
        val nameQuery = if (currentUser != null && currentUser.name != null) "&name=" + Uri.encode(currentUser.name!!.split(" ")[0]) else ""
        val emailQuery = if (currentUser != null && currentUser.email != null) "&email=" + Uri.encode(currentUser.email) else ""
        val documentQuery = if (currentUser != null && currentUser.document != null) "&document=" + currentUser.document else ""

        val city = CityProvider.getCurrentCity()
        val state: String? = if (city != null) city.state else null
        if (city != null) {
            cityQuery = "&city=" + Uri.encode(city.city + (if (state != null) ", $state" else ""))
        }

        var params = "platform=android" + uidQuery + nameQuery + emailQuery + documentQuery + cityQuery
        if (vehicle != null) {
            if (vehicle.uniqueIdentifier != null) {
                params = params + "&vehicle_hash=" + vehicle.uniqueIdentifier
            }
            if (vehicle.brand != null) {
                params = params + "&brand=" + Uri.encode(vehicle.brand)
            }
            if (vehicle.version != null) {
                params = params + "&version=" + Uri.encode(vehicle.version)
            }
            if (vehicle.model != null) {
                params = params + "&model=" + Uri.encode(vehicle.model)
            }
            if ((vehicle.year ?: 0) > 0) {
                params = params + "&year=" + vehicle.year
            }
            if (vehicle.registrationPlate != null) {
                params = params + "&plate=" + vehicle.registrationPlate
            }
        }

        val separator = if (url != null && url.contains("typeform")) "#" else "?"
        val fullUrl = url + (if (url != null && (url.contains("#") || url.contains("?"))) "&" else separator) + params

        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", fullUrl)
        intent.putExtra("forceShare", forceShare)
        startActivity(intent)
        transitionFromRight()
    }

    /**
     * Returns true only when location is on and permitted. When no rationale is due, the
     * permission is requested directly. When one is due, an indefinite snackbar asks first, and
     * its allow action goes to SnackbarAction.
     */
    fun checkLocationPermission(): Boolean {
        if (!ensureLocationEnabled(false)) {
            return false
        }

        if (LocationUtils.hasLocationPermission(this)) {
            return true
        }

        val shouldShowFine = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, LOCATION_PERMISSIONS[0])
        val shouldShowCoarse = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, LOCATION_PERMISSIONS[1])

        if (!shouldShowFine && !shouldShowCoarse) {
            requestLocationPermission()
            return false
        }

        val contentView = this.findViewById<View>(android.R.id.content)!!
        val snackbar = com.google.android.material.snackbar.Snackbar.make(contentView, contentView.resources.getText(R.string.location_required), -2)
        snackbar.setAction(R.string.global_to_allow, SnackbarAction(this, 5))
        snackbar.show()

        return false
    }

    /**
     * Opens email validation with CLEAR_TOP; the result comes back as request 801, handled in
     * onActivityResult.
     */
    fun openEmailValidation(source: User?, trustedDevice: TrustedDeviceSheet?) {
        val intent = Intent(this, ValidateAccountEmailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("OTP_USER", source)
        intent.putExtra("trustedDeviceSheet", trustedDevice)
        startActivityForResult(intent, 801)
        transitionFromRight()
    }

    /**
     * Like checkLocationPermission, but it never shows the snackbar. It requests when forceRequest
     * is set or when no rationale is due, and otherwise just returns false.
     */
    fun hasLocationPermission(forceRequest: Boolean): Boolean {
        if (!ensureLocationEnabled(false)) {
            return false
        }

        if (LocationUtils.hasLocationPermission(this)) {
            return true
        }

        val shouldShowFine = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, LOCATION_PERMISSIONS[0])
        val shouldShowCoarse = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, LOCATION_PERMISSIONS[1])

        val hasRationale = shouldShowFine || shouldShowCoarse
        if (forceRequest || !hasRationale) {
            requestLocationPermission()
        }

        return false
    }

    /**
     * A null vehicle falls back to the selected one; request code 206 is also passed in the
     * extras.
     */
    fun openVehicleEdit(vehicle: Vehicle?) {
        val selected = vehicle ?: SessionStore.getSelectedVehicle(this)
        val intent = Intent(this, VehicleEditRegisterActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("VEHICLE_EXTRA", selected)
        intent.putExtra("BUNDLE_VEHICLE_EXTRA", bundle)
        intent.putExtra("REQUEST_CODE", 206)
        startActivityForResult(intent, 206)
        transitionFromRight()
    }

    /**
     * The ROLE_BETA_PRO preference picks MainPlus, and openMainScreen starts whatever this
     * returns.
     */
    fun createMainIntent(): Intent {
        if (AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_BETA_PRO", false)) {
            return Intent(this, MainPlusActivity::class.java)
        }
        return Intent(this, MainActivity::class.java)
    }

    /**
     * A URL without http is replaced by a WhatsApp send link for the phone, or for the original
     * value when the phone is null. If a WhatsApp package handles the link, the intent is pinned
     * to it; otherwise the system chooses. Any failure to start shows an error saying WhatsApp is
     * needed.
     */
    fun openWhatsApp(url: String?, phone: String?) {
        val packageManager = this.packageManager
        var target = url
        if (target == null || !target.contains("http")) {
            val builder = StringBuilder("https://api.whatsapp.com/send?phone=")
            if (phone != null) {
                target = phone
            }
            target = builder.append(target).toString()
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(target))
            for (info in packageManager.queryIntentActivities(intent, 0)) {
                if (info.activityInfo.packageName.lowercase(Locale.getDefault()).contains("com.whatsapp")) {
                    val activityInfo = info.activityInfo
                    intent.setClassName(activityInfo.packageName, activityInfo.name)
                    break
                }
            }
            startActivity(intent)
            transitionFromRight()
        } catch (e: Exception) {
            e.printStackTrace()
            ValidationUtils.showError(1, this, "Voc\u00ea precisa ter o WhatsApp instalado.", tag)
        }
    }

    /**
     * Sticky, so a logout posted while no screen is registered is still handled by the next screen
     * to register. The event is removed first so that later screens do not clear the session
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onEvent(event: LogoutRequestedEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        clearSession()
    }

    /**
     * Only logs, and only for this screen's own request.
     */
    @Subscribe
    open fun onEvent(la: InboxItemReadEvent) {
        if (la.request === inboxReadRequest) {
            Log.i("READ-INBOX", "InboxItemReadedEvent $la")
        }
    }

    @Subscribe
    open fun onEvent(pa: InboxItemReadFailure) {
        if (pa.request === inboxReadRequest) {
            Log.i("READ-INBOX", "ReadInboxItemErrorEvent $pa")
        }
    }

    /**
     * Opens the terms page once per process. The sticky event is removed first, and
     * AppUtils.initialized is set after the page starts, so later events return early.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onEvent(event: TermsRequiredEvent) {
        EventBus.getDefault().removeStickyEvent(event)

        if (AppUtils.initialized) {
            return
        }

        val termsIntent: Intent = Intent(this, WebViewActivity::class.java)
        termsIntent.putExtra("title", getString(R.string.global_terms_title))
        termsIntent.putExtra("url", getString(R.string.webview_url) + "/termos-de-uso.html")
        termsIntent.putExtra("termsTutorial", false)
        termsIntent.putExtra("forceOptIn", true)

        startActivity(termsIntent)

        AppUtils.initialized = true
    }

    @Subscribe
    open fun onEvent(xv: UserRegistrationFailure) {
        xv.request
    }

    /**
     * Only a login or social login request posted by this screen finishes the login, through
     * loginManager, with the stored user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onEvent(event: UserStoredEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val request = event.request
        if (request != null) {
            val loggedUser = event.user
            if (loggedUser != null && (request === loginRequest || request === socialLoginRequest)) {
                user = loggedUser
                loginManager!!.handleLogin("LOGIN", null)
            }
        }
    }

    /**
     * Handles a failed login of this screen's own request. A 406 with a known account removes that
     * account, saves the document and opens the account screen. A 406 without an account shows a
     * recoverable alert or an invalid-data error. A 403 shows an access-denied message that
     * mentions VPNs. Anything else shows the result's error.
     */
    @Subscribe
    open fun onEvent(event: SignInFailure) {
        val response = event.response
        if (event.request !== loginRequest) {
            return
        }

        onRequestFinished()

        if (response != null && response.code() == 406) {
            AnalyticsTracker.getInstance(this).trackEvent("Login", "Warning", "invalid-login", "")
            val acct = account
            if (acct != null) {
                loginManager!!.removeAccount(acct)
                val request = event.request
                if (request != null) {
                    val document = (request as LoginRequest).document
                    if (document != null) {
                        AppUtils.saveDocumentLogout(this, document)
                    }
                }
                openAccountUser(false)
                return
            }
            if (event.recoverable == true) {
                ValidationUtils.showAlert(this, null, getString(R.string.global_login_error_406), 1, dialogCallback, tag, null)
                return
            }
            ValidationUtils.showError(1, this, getString(R.string.login_invalid_data_error_message), null)
            return
        }

        if (response != null && response.code() == 403) {
            ValidationUtils.showAlertWithTitle(this, "Acesso negado.", "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conex\u00e3o com a internet.", 1, tag)
            return
        }

        ValidationUtils.showResultError(this, event, 1, tag)
    }

    /**
     * The extras carry the trusted device data. When they are present, email validation opens for
     * the current user; otherwise only the request is ended.
     */
    @Subscribe
    open fun onEvent(e1: RetryFailure) {
        onRequestFinished()

        val trustedDeviceMap = e1.extras
        if (trustedDeviceMap != null) {
            openEmailValidation(user, toTrustedDeviceSheet(trustedDeviceMap))
        }
    }

    /**
     * Always opens OTP validation as a login; null extras give a null sheet.
     */
    @Subscribe
    open fun onEvent(f1: ImageFailure) {
        onRequestFinished()
        openOtpValidation(user, false, toTrustedDeviceSheet(f1.extras))
    }

    /**
     * Takes the user from the failed registration when this screen has none, then opens OTP
     * validation as a registration.
     */
    @Subscribe
    open fun onEvent(qx: UserRegistrationTrustedDeviceFailure) {
        onRequestFinished()

        if (user == null) {
            user = (qx.request as UserRegistrationHolder).user
        }

        openOtpValidation(user, true, toTrustedDeviceSheet(qx.extras))
    }

    @Subscribe
    open fun onEvent(pq: SocialLoginEmailValidationFailure) {
        onRequestFinished()

        val trustedDeviceMap = pq.extras
        if (trustedDeviceMap != null) {
            openEmailValidation(user, toTrustedDeviceSheet(trustedDeviceMap))
        }
    }

    @Subscribe
    open fun onEvent(qq: SocialLoginNewDeviceFailure) {
        onRequestFinished()
        openOtpValidation(user, false, toTrustedDeviceSheet(qq.extras))
    }

    /**
     * Without a response, the user is cleared and the error shown. Codes 403, 404 and 409 keep the
     * user and open the account screen. Other codes clear the user and show the error.
     */
    @Subscribe
    open fun onEvent(mq: SocialLoginFailure) {
        onRequestFinished()

        val response = mq.response
        if (response == null) {
            user = null
            ValidationUtils.showResultError(this, mq, 1, tag)
            return
        }

        when (response.code()) {
            403 -> {
                openAccountUser(false)
            }
            404, 409 -> {
                val current: User? = user
                if (current != null) {
                    current.socialProvider = current.socialProvider
                }
                openAccountUser(false)
            }
            else -> {
                user = null
                ValidationUtils.showResultError(this, mq, 1, tag)
            }
        }
    }

    /**
     * Unlike the other sticky handlers, this one leaves the event in place, so each screen that
     * registers while it is pending opens the welcome screen. welcomeShown limits that to once per
     * activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onEvent(d1: TickEvent) {
        Log.e("ApiClient", "[BaseActivity] UserLoggedOutEvent!!")
        openWelcome(false)
    }

    /**
     * Only removes the sticky reload event, so later screens do not receive it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onEvent(sw: ReloadEvent) {
        EventBus.getDefault().removeStickyEvent(sw)
    }

    /**
     * The request must be a ReferralCodeHolder; its text is stored under REFERRER_PROMOTION_UID.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onEvent(rv: ReferralCodeFailure) {
        EventBus.getDefault().removeStickyEvent(rv)
        AppUtils.putStringPref(this, "PREFS_UTILS", "REFERRER_PROMOTION_UID", (rv.request as ReferralCodeHolder).text)
    }
}
