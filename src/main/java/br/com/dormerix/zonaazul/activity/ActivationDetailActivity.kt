/*
 * Shows one parking activation, with its timer, coupons, fee, snooze switch and insurance offers,
 * and drives its extension, stop and cancellation. User actions open dialogs or payment screens
 * through startActivityForResult. onActivityResult turns their results into request objects posted
 * on EventBus. Most @Subscribe handlers accept a response only when its request is the same
 * instance kept in a field (pendingTimestamp, extendRequest, fundsCallback or updateCallback), and
 * most accepted responses end in updateActivation, which rebinds the layout and rereads the Realm
 * snooze record. firstStart and the activation are saved across recreation, so onStart decides
 * once whether a new activation is celebrated or reloaded.
 */
package br.com.dormerix.zonaazul.activity

import alarms.SnoozeChangedEvent
import analytics.ActivationTimerListener
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.model.Alarm
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.Funds
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentProfile
import br.com.dormerix.zonaazul.model.Snooze
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DeleteAlarmTransaction
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.MetricsUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import callbacks.InfoSheetListener
import util.CityCodeMapper
import crash.CrashReporter
import app.databinding.VehicleActivationBinding
import app.analytics2.DialogFactory
import app.events.ActivationCancelFailedEvent
import app.events.ActivationCompletedEvent
import app.events.ActivationExtendFailedEvent
import app.events.ActivationExtendRequest
import app.events.ActivationExtendedEvent
import app.events.ActivationFundsCallback
import app.events.ActivationLoadFailedEvent
import app.events.ActivationLoadedEvent
import app.events.ActivationStopFailedEvent
import app.events.CompletedActivationEvent
import app.events.ActivationUpdateCallback
import app.events.ActivationUpdateFailedEvent
import app.events.CompleteActivationEvent
import app.events.UserFetchRequest
import app.events.ActivationCancelHolder
import app.events.ActivationLoadHolder
import app.valtanex.ViewTouchListener
import app.sheet.MicroInsuranceQuestionSheet
import app.sheet.MicroInsuranceReceiptSheet
import app.dispatch.TaggedDelegate
import handlers.VehicleSheetListener
import io.realm.Realm
import listeners.CancelDismissListener
import app.network.EndpointException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import config.AppConfig2
import app.support.CityProvider
import session.SessionStore
import sheets.GenericStatusBottomSheets
import sheets.InfoBottomSheet
import support.ExtensionDismissListener
import texts.ResourceCategory
import texts.ResourceKey
import app.ui2.ActivationDetailClickListener
import app.ui2.ActivationDetailDismissListener
import app.ui2.ActivationDialogClickListener
import app.ui2.BasePaymentActivity
import ui.BookingScreenUpdateScope
import app.ui2.CancelClickListener
import app.ui2.ItemBinder
import app.ui2.MicroInsuranceLaunchRunnable
import app.ui2.MultiCallback
import app.ui2.ActivityCheckedChangeListener as SnoozeSwitchListener
import java.util.Locale

/**
 * Members used here without a declaration (user, vehicle, paymentProfile, paymentRequest, tag,
 * showProgress, handleFingerprint, buildProductOrder, createMainIntent) are inherited. The screen
 * needs an "activationId" extra of 0 or more, or onCreate sends the user home before wiring any
 * listener.
 */
class ActivationDetailActivity : BasePaymentActivity() {

    lateinit var binding: VehicleActivationBinding
    var stopInProgress: Boolean = false
    /**
     * Set by updateActivation when stopping is supported and the screen shows an activation that
     * was not just created.
     */
    var timerPending: Boolean = false
    /**
     * Worked out once in onCreate from the current city's configuration.
     */
    var stopAllowed: Boolean = false
    /**
     * A single guard shared by the cancel and stop dialogs, so a second tap while either is open
     * starts nothing. The 348 and 349 results clear it whatever their result code.
     */
    var cancelPending: Boolean = false
    var infoSheet: InfoBottomSheet? = null
    // The micro-insurance offer shown after the NPS dialog closes (MultiCallback.onDismiss).
    var microInsuranceBanner: MicroInsuranceQuestionSheet? = null
    // The insurance ticket that the fab shows; its button opens the ticket's help (TaggedDelegate.onResult).
    var microInsuranceSheet: MicroInsuranceReceiptSheet? = null
    var statusSheet: GenericStatusBottomSheets? = null
    var vehicleSheet: SelectVehicleBottomSheet? = null
    /**
     * The latest load request. A new holder is made on each load, and the loaded-event handler
     * compares by identity, so a response to an older load is ignored.
     */
    var pendingTimestamp: ActivationLoadHolder? = null
    /**
     * The last extension request. The sticky success and failure handlers act only on events that
     * carry this same instance.
     */
    var extendRequest: ActivationExtendRequest? = null
    /**
     * The stop request posted from the 349 result. Stop success and failure events are matched
     * against it by identity.
     */
    var fundsCallback: ActivationFundsCallback? = null
    /**
     * The insurance update request matched by the last two handlers. Its value "true" is treated
     * as switching insurance on.
     */
    var updateCallback: ActivationUpdateCallback? = null
    var selectedVehicle: Vehicle? = null
    var activation: CompleteActivation? = null
    var player: MediaPlayer? = null
    /**
     * Built in onStart and passed to screen tracking in onResume, which runs after onStart.
     */
    var vehicleParams: HashMap<String, String?>? = null
    /**
     * -1 when the intent has no "activationId" (onCreate then goes home). 0 when a selected
     * vehicle has no activation. Only values above 0 trigger a network load.
     */
    var activationId: Long = 0L
    // Insurance product picked on the payment screen (requests 341 and 235); -1 or 0 means none.
    var microInsuranceProductId: Long? by this::selectedMicroInsuranceProductId
    // Set when the activation must be reloaded once the open status sheet or dialog closes.
    @JvmField
    var reloadOnDismiss: Boolean = false
    // Cleared by the extend button while an extension purchase runs; its result sets it again.
    var extendEnabled: Boolean = true

    var lastCheckedAt: Long = 0L
    var awaitingRefresh: Boolean = false
    /**
     * Set from the cancel dialog's result. When the cancellation succeeds, it decides whether the
     * screen stays to re-park or returns home.
     */
    var repark: Boolean = false
    /**
     * Set from the stop dialog's result (request 349).
     */
    var reparkRequested: Boolean = false
    var pendingNotice: Boolean = false
    @JvmField
    var snoozed: Boolean = false
    // While set, a change of the snooze switch is stored without the confirmation banner; the
    // switch listener clears it after each stored change.
    var switchChangePending: Boolean = false
    /**
     * True until the first onStart finishes. It is restored from saved state, so a recreated
     * screen neither replays the success sound and message nor skips the reload.
     */
    var firstStart: Boolean = true
    // Releasing a touch on the stop icon (ViewTouchListener kind 2, logged as "vacancy_exit_check")
    // opens the stop sheet; false: no re-park after the stop.
    fun updateExitCheck(repark: Boolean) {
        showStopDialog(repark)
    }

    // A scheduled activation has not started yet, so re-parking cancels it instead of stopping it.
    val isCancelling: Boolean
        get() = activation?.status.equals("SCHEDULED", ignoreCase = true)

    fun cancelActivation(repark: Boolean) {
        showCancelDialog(repark)
    }

    // Re-parking after the activation has finished or expired: nothing to cancel or stop, so the
    // user goes straight to a new activation and this screen closes.
    fun finishWithResult() {
        setResult(RESULT_OK)
        openReparking()
        finish()
    }

    companion object {
        /**
         * Sums coupon values as Float and returns 0 when the activation or its coupon list is
         * null. For example, coupons of 2.0 and 1.5 give 3.5. updateActivation uses the difference
         * of two such totals as the refunded amount.
         */
        @JvmStatic
        fun totalCoupons(activation: CompleteActivation?): Float {
            val coupons = activation?.coupons
            var total = 0f
            if (coupons == null) {
                return 0f
            }
            for (coupon in coupons) {
                total += coupon.value.toFloat()
            }
            return total
        }
    }

    /**
     * Called from onStart and on every SnoozeChangedEvent. It does nothing while there is no
     * activation, and a missing Snooze record counts as not snoozed.
     */
    fun refreshSnooze() {
        val current = activation
        if (current != null) {
            // The activation is detached while the stored snooze state is applied
            activation = null
            // The Realm instance is opened and closed inside this call. The snoozed flag is copied
            // into a plain Boolean before closing, because managed Realm objects cannot be read
            // after their Realm is closed.
            val realm = Realm.getDefaultInstance()
            val snooze = realm.where(Snooze::class.java).equalTo("activationId", current.id).findFirst()
            val silent: Boolean = if (snooze != null) snooze.snoozed else false

            setSnoozed(silent)
            updateSnoozeUi(silent)

            realm.close()
            activation = current
        }
    }

    /**
     * An explicit Funds value, such as a response's userFunds, wins over the session user's funds.
     * The toolbar gets the user in either case, but with no funds at all the title keeps its
     * previous text.
     */
    fun updateBalance(funds: Funds?) {
        var userFunds = funds

        if (userFunds == null) {
            userFunds = this.user?.funds
        }

        binding.toolbar.setUser(this.user)

        if (userFunds == null) {
            return
        }

        binding.toolbar.title.text = String.format(
                Locale.getDefault(),
                getString(R.string.home_public_parking_balance_subtitle),
                PriceFormatter.formatFunds(this, userFunds, false))
    }

    /**
     * Picks the balance-check activity or the plain activation activity from AppConfig2. It passes
     * a "reparking" flag and the session's selected vehicle, and slides in from the right.
     */
    fun openReparking() {
        val vehicle = SessionStore.getSelectedVehicle(this)
        val activation = if (AppConfig2.isBalanceCheckEnabled()) {
            Intent(this, ActivationBalanceCheckActivity::class.java)
        } else {
            Intent(this, ActivationActivity::class.java)
        }
        activation.putExtra("reparking", true)
        activation.putExtra("VEHICLE_EXTRA", vehicle)
        startActivity(activation)
        transitionFromRight()
    }

    /**
     * Result code 348 comes back to onActivityResult. The repark flag is sent in and read back
     * from the result data, so the cancel dialog decides nothing about re-parking itself.
     */
    fun showCancelDialog(repark: Boolean) {
        if (cancelPending) return
        cancelPending = true

        val intent = Intent(this, CancelDialog::class.java)
                .putExtra("title", getString(R.string.global_dialog_warning_title))
                .putExtra("message", AppConfig2.getText(this, ResourceCategory.ActivationDetail, ResourceKey.CancelConfirmationMessage))
                .putExtra("style", "CANCEL")
                .putExtra("repark", repark)

        startActivityForResult(intent, 348)
    }

    /**
     * Result code 349. The activation is passed to the dialog and read back from its result,
     * replacing the field before the stop request is posted.
     */
    fun showStopDialog(repark: Boolean) {
        if (cancelPending) return
        cancelPending = true

        val dialog = Intent(this, CancelDialog::class.java)
                .putExtra("title", getString(R.string.public_parking_activation_detail_stop_sheet_title))
                .putExtra("message", activation?.stopMessage)
                .putExtra("icon", R.drawable.ic_stop_activation_icon)
                .putExtra("activation", activation)
                .putExtra("repark", repark)

        startActivityForResult(dialog, 349)
    }

    /**
     * With a known id, it clears the binding, hides the content and posts a new load through
     * onConnectivityChanged(true). The result arrives in the ActivationLoadedEvent handler.
     * Without an id, it goes straight to the empty state.
     */
    fun reloadActivation() {
        if (activationId > 0L) {
            binding.setActivation(null)
            binding.scrollView.visibility = View.GONE
            onConnectivityChanged(true)
        } else {
            updateActivation(null, false)
        }
    }

    /**
     * While the footer shows, an 80 dp bottom padding keeps the last content scrollable above it.
     * This replaces the navigation-bar padding set in onCreate.
     */
    fun updateFooter(visible: Boolean) {
        binding.footer.visibility = if (visible) View.VISIBLE else View.GONE
        val padding = (if (visible) AppUtils.dpToPx(80f).toInt() else 0)
        binding.scrollView.setPadding(0, 0, 0, padding)
    }

    /**
     * A snoozed activation hides the timer, the fee and the bottom bar, so only the switch and
     * details remain.
     */
    fun updateSnoozeUi(silent: Boolean) {
        binding.timer.setSilent(silent)
        binding.bottomBar.visibility = if (silent) View.GONE else View.VISIBLE
        binding.timer.visibility = if (silent) View.GONE else View.VISIBLE
        binding.feeLayout.visibility = if (silent) View.GONE else View.VISIBLE
    }

    /**
     * Setting isChecked in code fires the switch's OnCheckedChangeListener when the state changes,
     * the same as a user tap. That is why refreshSnooze detaches the activation around this call.
     */
    fun setSnoozed(snoozed: Boolean) {
        this.snoozed = snoozed
        binding.termsSwitch.isChecked = snoozed
    }

    /**
     * Applies a loaded, extended, stopped or cancelled activation, or null for the empty state.
     * With refunded set, it first shows the refund that was returned to the balance. The offer,
     * snooze, timer and coupon parts run only for a non-null activation.
     */
    fun updateActivation(completedActivation: CompleteActivation?, refunded: Boolean) {
        // The refund must be computed before the field is overwritten: "after" is the total of the
        // activation still on screen, and "before" is the total of the incoming one. For example,
        // 6.0 on screen and 4.5 returned give a refund of 1.5.
        if (refunded) {
            val before = totalCoupons(completedActivation)
            val after = totalCoupons(activation)
            val refund = (after - before)
            // The singular phrase is used for a refund of exactly 0 or 1.5, and the plural for any
            // other amount.
            val verb = if (refund == 0f || refund == 1.5f) "foi devolvido" else "foram devolvidos"

            val message = String.format(
                    Locale.getDefault(),
                    "%s <b>%s</b> para o seu saldo.",
                    PriceFormatter.formatSignedCurrency(refund, false),
                    verb)

            val dialog = DialogFactory.createOverlayView(this, null)
            dialog.showTimedMessage("", message, 600L, "SUCCESS")
            dialog.setOnDismissListener(ActivationDetailDismissListener(this))
        }

        activation = completedActivation
        binding.scrollView.visibility = View.VISIBLE
        onRequestFinished()
        binding.setActivation(completedActivation)
        // The confirm button appears only in the empty state. onCreate hides it again after its
        // first call.
        binding.confirmButton.visibility = if (completedActivation != null) View.GONE else View.VISIBLE

        if (activation != null) {
            // A freshly created activation skips the offer here, because onStart's confirmation
            // message leads to it instead (see microInsuranceBanner).
            if (!intent.getBooleanExtra("activationFresh", false)) {
                val microInsurance = activation?.microInsurance
                val banner = microInsurance?.banner

                if (microInsurance != null && banner != null) {
                    // An autoOpen banner shows progress and launches the insurance flow after 1.5
                    // s. Otherwise, the question sheet gets the banner captured now and opens
                    // after 300 ms.
                    if (banner.autoOpen) {
                        onBeforeLogin()
                        DelayUtils.runDelayed(this, MicroInsuranceLaunchRunnable(this, microInsurance, 0), 1500L, false)
                    } else {
                        DelayUtils.runDelayed(this, Runnable {
                            microInsuranceBanner?.banner = banner
                            microInsuranceBanner?.show()
                        }, 300L, false)
                    }
                }
            }

            // The snooze record is keyed by the activation id and reread on every update, so a
            // stopped or reloaded activation shows its stored switch state.
            val realm = Realm.getDefaultInstance()
            val snoozeResult = realm.where(Snooze::class.java).equalTo("activationId", activation?.id).findFirst()
            val silent: Boolean = if (snoozeResult != null) snoozeResult.snoozed else false

            setSnoozed(silent)
            updateSnoozeUi(silent)

            realm.close()

            // When stopping is supported, a fresh activation schedules update kind 1 for 10 s
            // later. An existing one only raises timerPending.
            if (stopAllowed) {
                if (intent.getBooleanExtra("activationFresh", false)) {
                    DelayUtils.runDelayed(this, BookingScreenUpdateScope(this, 1), 10_000L, false)
                } else {
                    timerPending = true
                }
            }

            val timer = binding.timer
            timer.setActivation(activation)
            // The listener gets the incoming activation, not the field, although both are the same
            // object at this point.
            timer.setListener(ActivationTimerListener(19, this, completedActivation))

            // Without coupons the method returns here, and the pager keeps whatever adapter it had
            // before.
            val coupons = completedActivation?.coupons
            if (completedActivation == null || coupons == null) {
                return
            }

            // One layout id per coupon. Every page uses item_coupon.
            val layouts = IntArray(coupons.size)
            layouts.fill(R.layout.item_coupon)
            val adapter = ItemBinder(this, layouts, coupons)
            binding.pager.adapter = adapter
            binding.pageIndicator.setupWithViewPager(binding.pager)
            binding.pageIndicator.setPageCount(coupons.size)
        }
    }

    fun playSuccessSound() {
        var uri: Uri? = null

        // The app's bundled sound is addressed by a resource URI. If building that URI throws, the
        // device's default notification sound is used.
        try {
            uri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notification_success)
        } catch (ignored: Throwable) {
        }

        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        // MediaPlayer.create returns null when the source cannot be prepared, so start is
        // null-safe. The player is kept so the next sound, onStart or onDestroy can release it.
        player?.release()
        val mediaPlayer = MediaPlayer.create(applicationContext, uri)
        player = mediaPlayer
        mediaPlayer?.start()
    }

    /**
     * Used by the vehicle picker results 205 and 206. It switches the screen to the chosen vehicle
     * and remembers its id in preferences.
     */
    fun selectVehicle(vehicle: Vehicle?) {
        selectedVehicle = vehicle

        binding.vehicle = vehicle
        this.vehicle = vehicle
        binding.setActivation(null)
        binding.vehicle = vehicle

        // No vehicle means nothing to show, so the screen closes.
        if (vehicle == null) {
            finish()
            return
        }

        AppUtils.putLongPref(this, "VEHICLE_SELECTED_ID", vehicle.id)

        val vehicleActivation = vehicle.activation
        // The vehicle's current activation id becomes this screen's id. It is 0 when the vehicle
        // has none.
        activationId = vehicleActivation?.id ?: 0L
        updateFooter(false)
        binding.cardLayout.visibility = View.GONE

        // An existing activation hides the content, shows progress and runs update kind 0 after
        // 300 ms. Otherwise, the empty state is shown.
        if (activationId > 0L) {
            binding.scrollView.visibility = View.GONE
            onBeforeLogin()
            DelayUtils.runDelayed(this, BookingScreenUpdateScope(this, 0), 300L, false)
        } else {
            updateActivation(null, false)
        }
    }

    /**
     * Routes each request code to its handling. Codes 235, 332 and 303 share the last branch. Any
     * code not handled here goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i("BACKSTACK>>", "onActivityResult: requestCode: $requestCode, resultCode:$resultCode")

        // Payment screen result: it stores the chosen profile and insurance product, then starts
        // the extension through trackSlideToPay with a request whose flag is false for business
        // profiles.
        if ((requestCode == 341) && (resultCode == RESULT_OK)) {
            this.paymentProfile = data?.getParcelableExtra<PaymentProfile>("selectedPaymentProfile")
            this.microInsuranceProductId = data?.getLongExtra("selectedMicroInsuranceProductId", -1L)
            val profile = this.paymentProfile
            val isBusiness = profile != null && profile.type.equals("BUSINESS", true)
            val request = OrderPaymentRequest(!isBusiness)

            this.trackSlideToPay(request, null)
        } else if ((requestCode == 347) && (resultCode == RESULT_OK)) {
            openReparking()
        } else if (requestCode == 348) {
            if (resultCode == RESULT_OK) {
                // Cancel confirmed (348): the repark choice is kept for ActivationCompletedEvent,
                // and the cancel request names the last coupon's id.
                repark = data?.getBooleanExtra("repark", false) ?: false
                val coupons = activation?.coupons

                if (coupons != null) {
                    val coupon = coupons[coupons.size - 1]

                    EventBus.getDefault().post(ActivationCancelHolder(coupon.id))
                    onBeforeLogin()
                }
            }
            // Cleared on every 348 result, including a dismissal, so the dialogs can open again.
            cancelPending = false
        } else if (requestCode == 349) {
            if (resultCode == RESULT_OK) {
                // Stop confirmed (349): the activation comes back from the dialog and a new
                // fundsCallback is posted. Only that instance's stop result is then accepted.
                reparkRequested = data?.getBooleanExtra("repark", false) ?: false
                activation = data?.getParcelableExtra<CompleteActivation>("activation")
                onBeforeLogin()
                fundsCallback = ActivationFundsCallback(activationId)
                EventBus.getDefault().post(fundsCallback)
            }
            cancelPending = false
        } else if (requestCode == 232) {
            if (resultCode == RESULT_OK) {
                DialogFactory.createOverlayView(this, null).showMessage(
                        1500L,
                        getString(R.string.global_confirmation),
                        getString(R.string.public_parking_activation_credits_confirmation_message))
            }
        } else if ((requestCode != 235) && (requestCode != 332) && (requestCode != 303)) {
            if (requestCode == 346) {
                MetricsUtils.cancelAlarm()

                // Result code 3 shows a timeout error for the endpoint named in the result data.
                if (resultCode != RESULT_OK && resultCode == 3) {
                    ValidationUtils.showTimeoutError(this, data?.getStringExtra("endpoint"), this.tag)
                }
            } else if ((requestCode == 205) && (resultCode == RESULT_OK)) {
                val extra = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                this.selectedVehicle = extra

                selectVehicle(extra)
            } else if ((requestCode == 206) && (resultCode == RESULT_OK)) {
                val parcelableExtra = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                this.selectedVehicle = parcelableExtra

                selectVehicle(parcelableExtra)
            } else if ((requestCode == 263) && (resultCode == RESULT_OK)) {
                reloadActivation()
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            // A missing boolean extra counts as false.
            val shouldBeProcessed = data?.getBooleanExtra("pendingPixApproved", false)
                    ?: false

            // && binds tighter than ||, so the base class handles the result unless the code is OK
            // or 5 and the extra is true. For example, code 5 with the extra true shows the
            // confirmation, while code OK with the extra false goes to super.
            if (resultCode != RESULT_OK && resultCode != 5 || !shouldBeProcessed) {
                super.onActivityResult(requestCode, resultCode, data)
            } else {
                DialogFactory.createOverlayView(this, null).showMessage(
                        1500L,
                        getString(R.string.global_confirmation),
                        getString(R.string.public_parking_activation_credits_confirmation_message))

                MetricsUtils.cancelAlarm()
            }
        }

        // Runs after every result, whichever branch handled it.
        showProgress = true
    }

    /**
     * Assembles and posts the extension request after the base class has handled the slide. It
     * sends nothing when the request is null, when handleFingerprint returns false, or when the
     * activation has no extend offer.
     */
    override fun trackSlideToPay(request: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        super.trackSlideToPay(request, body)

        if (request == null) {
            return
        }

        this.paymentRequest = request
        val method = request.paymentMethod

        onBeforeLogin()

        if (handleFingerprint(method, request, body)) {
            val deviceData = body?.deviceData
            val sdkTxnId = body?.SDKTransactionID
            val sdkAppId = body?.SDKAppID
            val sdkRefNo = body?.SDKReferenceNumber
            val sdkEphemPublicKey = body?.SDKEphemeralPublicKey
            val messageVersion = body?.messageVersion
            val profile = this.paymentProfile
            val isBusiness = profile != null && profile.type != null && profile.type.equals("BUSINESS", true)
            // True for business profiles, or when the request's useFunds is false. For example, a
            // personal profile with useFunds true gives false here, so no token, payment method or
            // product is sent.
            val useFunds = isBusiness || !request.useFunds
            // A card token is sent only for personal profiles whose request had useFunds false.
            val token = if (useFunds && !isBusiness) request.token else null
            val tokenType = request.tokenType
            val walletCardProcessor = request.walletCardProcessor
            val walletCardType = request.walletCardType
            val tfa = request.tfa
            val hasToken = token != null

            val currentActivation = activation
            if (currentActivation != null && currentActivation.extend != null) {
                val methodId = if (isBusiness) profile?.paymentMethodId else request.methodId
                val businessProduct = if (isBusiness) profile?.product else activation?.extend?.product
                // A payment method id is sent only when useFunds is true and there is no token. It
                // is the business profile's id or the request's, falling back to the selected
                // method's id.
                val paymentMethod = if (!useFunds || hasToken) null else methodId ?: method?.id
                val redeemCode = request.redeemCode
                val resolvedProduct = if (useFunds) businessProduct else null
                // Assumes microInsuranceProductId was set, as the 341 and 235 results do with a
                // default of -1. Values of 0 or below send no insurance product.
                val insuranceProductId = if (microInsuranceProductId!! > 0L) microInsuranceProductId else null

                // Kept in the field so the sticky extended and extend-failed handlers can match
                // their event by identity.
                extendRequest = ActivationExtendRequest(activation?.id,
                        paymentMethod,
                        null,
                        resolvedProduct,
                        DeviceUtils.getDeviceId(this),
                        DeviceUtils.getDeviceName(this),
                        tfa,
                        redeemCode,
                        token,
                        tokenType,
                        walletCardProcessor,
                        walletCardType,
                        deviceData,
                        sdkTxnId,
                        sdkAppId,
                        sdkRefNo,
                        sdkEphemPublicKey,
                        messageVersion,
                        insuranceProductId)

                EventBus.getDefault().post(extendRequest)
            }
        }
    }

    /**
     * Back closes an open status sheet first, then an open info sheet. While the vehicle sheet is
     * not hidden or collapsed, or is absent, back goes home. Otherwise, it collapses the sheet.
     */
    override fun onBackPressed() {
        if (statusSheet?.isOpen() == true) {
            statusSheet?.close()
        } else if (infoSheet?.isOpen() == true) {
            infoSheet?.close()
        } else if (vehicleSheet?.isHiddenOrCollapsed() != true) {
            navigateHome(null)
        } else {
            vehicleSheet?.collapse()
        }
    }

    override fun onBeforeLogin() {
        // runOnUiThread runs the update at once on the main thread and posts it from any other, so
        // callers need not know their thread.
        this.runOnUiThread(BookingScreenUpdateScope(this, 3))
    }

    override fun onRequestFinished() {
        this.runOnUiThread(BookingScreenUpdateScope(this, 2))
    }

    /**
     * Progress is shown only when connected, but a new load request is posted in both cases. It
     * replaces pendingTimestamp, so only this load's response is applied.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        if (connected) {
            onBeforeLogin()
        }

        pendingTimestamp = ActivationLoadHolder(activationId)
        EventBus.getDefault().post(pendingTimestamp)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation_detail)

        // Keeps the header below the status bar and the content and footer above the navigation
        // bar.
        val bottomPadding = AppUtils.getNavigationBarHeight(this)

        binding.headerLayout.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
        binding.scrollView.setPadding(0, 0, 0, bottomPadding)
        binding.footer.setPadding(0, 0, 0, bottomPadding)
        this.tag = AnalyticsTracker.screenTag(null, R.string.screen_activation_confirmation, this)
        val city = if (AppUtils.isDynamicCity()) SessionStore.getPublicParkingConfig() else null
        val dynamicStopAllowed = city?.supportsActivationStop

        // A dynamic city's own supportsActivationStop setting wins. Otherwise, stopping is allowed
        // only when the mapped city code is "CWB".
        this.stopAllowed = if (city != null && dynamicStopAllowed != null) {
            dynamicStopAllowed
        } else {
            CityCodeMapper.map(CityProvider.getCurrentCity()?.cityCode ?: "").uppercase(Locale.getDefault()) == "CWB"
        }

        // The intent's activation wins. The saved one is used only when the intent carries none.
        val intentActivation = intent.getParcelableExtra<CompleteActivation>("activation")
        this.activation = intentActivation

        if (state != null) {
            if (intentActivation == null) {
                activation = state.getParcelable("activation")
            }
            firstStart = state.getBoolean("firstStart", true)
        }

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing id (-1) sends the user home. shouldRegisterBus is then never set and no
        // listener is wired.
        activationId = intent.getLongExtra("activationId", -1L)
        if (activationId < 0L) {
            navigateHome(null)

            return
        }
        shouldRegisterBus = true

        val genericStatusBottomSheets = GenericStatusBottomSheets(this)
        statusSheet = genericStatusBottomSheets
        genericStatusBottomSheets.setListener(ActivationDetailDismissListener(this))

        // Shows the activation passed in, if any, before any network load.
        updateActivation(activation, false)
        binding.confirmButton.visibility = View.GONE

        // When notifications are off, a dialog asks to enable them. It is skipped while finishing.
        if (!LocationUtils.areNotificationsEnabled(this)) {
            val dialog = AppUtils.createCancelableDialog(this).setTitle("Receber alertas").setMessage("É preciso habilitar as Notificações para poder receber Alertas quando o tempo de estactionamento estiver acabando. Deseja habilitar?").setNegativeButton("Agora não", CancelClickListener(2)).setPositiveButton(R.string.global_yes, ActivationDialogClickListener(this, 0)).create()
            if (!this.isFinishing) {
                // A window that is already gone makes show throw BadTokenException. It is reported
                // to the crash reporter instead of ending the app.
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    CrashReporter.getInstance().recordException(e)
                }
            }
        }

        binding.termsSwitch.setOnCheckedChangeListener(SnoozeSwitchListener(this, 0))

        // Kind 2 calls updateExitCheck when the touch is released (see that method).
        binding.iconView.setOnTouchListener(ViewTouchListener(this, 2))

        binding.nextButton.setOnClickListener(ActivationDetailClickListener(this, 1))

        binding.backButton.setOnClickListener(ActivationDetailClickListener(this, 2))

        binding.toolbar.buttonContainer.setOnClickListener(ActivationDetailClickListener(this, 3))

        binding.toolbar.title.setOnClickListener(ActivationDetailClickListener(this, 4))

        vehicleSheet = binding.vehicleSheet
        vehicleSheet?.activity = this
        vehicleSheet?.eventListener = VehicleSheetListener(this, 28)

        val bottomSheet = InfoBottomSheet(this@ActivationDetailActivity)
        infoSheet = bottomSheet
        bottomSheet.setListener(InfoSheetListener(this, 27))
        microInsuranceBanner = MicroInsuranceQuestionSheet(this@ActivationDetailActivity)
        microInsuranceSheet = MicroInsuranceReceiptSheet(this@ActivationDetailActivity)
        // The receipt sheet's button result goes to TaggedDelegate kind 0.
        microInsuranceSheet?.listener = TaggedDelegate(this, 0)

        binding.rootLayout.setOnClickListener(ActivationDetailClickListener(this, 5))

        binding.confirmButton.setOnClickListener(ActivationDetailClickListener(this, 6))

        binding.fab.setOnClickListener(ActivationDetailClickListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, this.tag, this.vehicleParams)
    }

    override fun onDestroy() {
        // Releases the last sound's player so its native resources are not held past the screen.
        player?.release()
        player = null
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: SnoozeChangedEvent) {
        refreshSnooze()
    }

    /**
     * Saves the state that onCreate reads back, so a recreated screen neither loses the activation
     * nor repeats the first-start handling.
     */
    override fun onSaveInstanceState(state: Bundle) {
        state.putParcelable("activation", activation)
        state.putBoolean("firstStart", firstStart)
        super.onSaveInstanceState(state)
    }

    /**
     * Refreshes the user, vehicle, balance and snooze on every start. Only the first start of a
     * freshly created activation plays the success sound and shows the confirmation, whose
     * dismissal leads on to the insurance offer.
     */
    override fun onStart() {
        super.onStart()
        this.user = SessionStore.getUser()

        // The session vehicle whose activation.id equals this screen's id.
        val vehicle = SessionStore.findVehicle(this.activationId, "activation.id")
        this.selectedVehicle = vehicle
        this.vehicle = vehicle
        binding.vehicle = vehicle
        updateBalance(user?.funds)
        player?.release()

        if (intent.getBooleanExtra("activationFresh", false) && firstStart && activation != null) {
            playSuccessSound()
            val dialog = DialogFactory.createOverlayView(this, null)
            dialog.showMessage(
                    1000L,
                    getString(R.string.global_confirmation),
                    AppConfig2.getText(this, ResourceCategory.ActivationDetail, ResourceKey.ActivationSuccessMessage) ?: "")
            dialog.setOnDismissListener(MultiCallback(this, 0))
        }

        showProgress = true
        refreshSnooze()

        // A first start that already has an activation skips the load. Every later start, or a
        // start without an activation, reloads from the network.
        if (!firstStart || activation == null) {
            reloadActivation()
        }

        firstStart = false

        // Car model and type for screen tracking. Without a vehicle, the previous params stay.
        if (this.selectedVehicle != null) {
            vehicleParams = HashMap()
            vehicleParams?.put("carModel", PriceFormatter.describeVehicle(this.selectedVehicle))
            val params = vehicleParams!!
            params["carType"] = this.selectedVehicle?.type ?: ""
        }
    }

    /**
     * Returns to the main screen. An optional bundle rides along under
     * "NOTIFICATION_MESSAGE_BUNDLE", as the cancel handler uses for its "activationCanceled"
     * notice.
     */
    fun navigateHome(extras: Bundle?) {
        val intent = createMainIntent()
        intent.flags = 536870912
        if (extras != null) {
            intent.putExtra("NOTIFICATION_MESSAGE_BUNDLE", extras)
        }
        startActivity(intent)
        transitionFromLeft()
        finishAfterTransition()
    }

    @Subscribe
    fun onEvent(event: ActivationLoadedEvent) {
        // Identity match: only the response to the latest posted load is applied.
        if (event.request === pendingTimestamp) {
            updateActivation(event.activation, false)
            awaitingRefresh = false
        }
    }

    @Subscribe
    fun onEvent(event: ActivationLoadFailedEvent) {
        onRequestFinished()
        handleRequestError(event)
    }

    /**
     * Sticky, so a result posted while this screen was not listening is still delivered when it
     * registers. The event is removed once handled, so it is not delivered twice.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: ActivationExtendedEvent) {
        val extended = event.completeActivation
        showProgress = true
        val request = event.request
        val currentRequest = this.extendRequest

        if (request === currentRequest) {
            extendEnabled = true
            // Purchase tracking runs only when both a payment method id and a product were sent.
            if (currentRequest?.paymentMethodId != null && currentRequest.product != null) {
                val order = buildProductOrder(currentRequest.product, null, null, null, null)
                // An empty or missing payment method type falls back to the method's type, then to
                // "CREDIT". For example, "" becomes the method's type.
                var paymentMethodType: String? = paymentRequest?.paymentMethodType?.takeIf { it.isNotEmpty() }

                if (paymentMethodType == null) {
                    paymentMethodType = paymentRequest?.paymentMethod?.type ?: "CREDIT"
                }

                val wallet = paymentRequest?.paymentMethod?.wallet

                AnalyticsTracker.getInstance(this).trackPurchase(
                        order,
                        this.extendRequest?.activationId,
                        "EXTENSÃO+COMPRA",
                        paymentMethodType,
                        vehicle?.registrationPlate,
                        this.extendRequest?.redeemCode,
                        wallet)
            }

            AnalyticsTracker.getInstance(this).trackConversion(1.0)
            EventBus.getDefault().removeStickyEvent(event)
            onRequestFinished()
            updateActivation(extended, false)
            playSuccessSound()

            val dialog = DialogFactory.createOverlayView(this, null)
            dialog.showMessage(
                    600L,
                    getString(R.string.global_confirmation),
                    getString(R.string.public_parking_activation_detail_extension_success_message))
            // When the message closes, the listener gets the event and this screen.
            dialog.setOnDismissListener(ExtensionDismissListener(29, event, false, this))
            // The balance comes from the response's funds, falling back to the session user's.
            updateBalance(extended?.userFunds)
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ActivationExtendFailedEvent) {
        showProgress = true

        if (event.request === extendRequest) {
            // The extend button is enabled again on failure as well as on success.
            extendEnabled = true
            EventBus.getDefault().removeStickyEvent(event)
            onRequestFinished()

            // Endpoint errors show the shared error, then refresh the user and reload the
            // activation.
            if (event.throwable is EndpointException) {
                ValidationUtils.handleError(this, event, 1, this.tag)
                EventBus.getDefault().post(UserFetchRequest())
                reloadActivation()
                return
            }

            val response = event.response
            // HTTP 422 shows the server message, or a fixed card-invalid message, in a dialog
            // whose positive button is handled by ActivationDialogClickListener kind 1.
            if (response != null && response.code() == 422) {
                val message = event.message
                        ?: "O cartão de crédito escolhido parece estar indisponível ou inválido. Por favor selecione outro meio de pagamento."
                val dialog = AppUtils.createCancelableDialog(this)
                        .setTitle(getString(R.string.global_dialog_warning_title))
                        .setMessage(message)
                        .setNeutralButton(R.string.global_cancel, CancelClickListener(0))
                        .setPositiveButton(R.string.global_ok, ActivationDialogClickListener(this, 1))
                        .create()
                if (!this.isFinishing) {
                    dialog.show()
                }
            } else {
                ValidationUtils.handleError(this, event, 1, this.tag)
            }
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ActivationCompletedEvent) {
        onRequestFinished()
        EventBus.getDefault().removeStickyEvent(event)

        val canceled = event.activation
        if (canceled != null) {
            MetricsUtils.cancelAlarm()
        }

        // When re-parking, the screen stays and shows the cancelled activation. Otherwise, it
        // returns home with an "activationCanceled" notice.
        if (repark) {
            val dialog = DialogFactory.createOverlayView(this, null)
            dialog.showTimedMessage(
                    getString(R.string.global_confirmation),
                    getString(R.string.activation_cancel_success_message),
                    600L,
                    "SUCCESS")
            dialog.setOnDismissListener(CancelDismissListener(this, 6))
            updateBalance(canceled?.userFunds)
            updateActivation(canceled, false)
            return
        }

        val bundle = Bundle()
        bundle.putString("NOTIFICATION_TYPE", "activationCanceled")
        navigateHome(bundle)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ActivationCancelFailedEvent) {
        onRequestFinished()
        EventBus.getDefault().removeStickyEvent(event)

        val dialog = AppUtils.createCancelableDialog(this)
                .setTitle("Erro")
                .setMessage("Ocorreu um erro ao tentar realizar o cancelamento da ativação.")
                .setNeutralButton(R.string.global_ok, CancelClickListener(1))
                .create()
        if (!this.isFinishing) {
            dialog.show()
        }
    }

    @Subscribe
    fun onEvent(event: CompletedActivationEvent) {
        val stopped = event.activation

        if (event.request === fundsCallback) {
            // A stopped activation is marked snoozed, and the switch reflects it.
            setSnoozed(true)

            val current = activation
            if (current != null) {
                val status = current.status
                // A scheduled activation that was stopped also has its alarm cancelled through
                // MetricsUtils.
                if (status != null && status.equals("SCHEDULED", ignoreCase = true) && stopped != null) {
                    MetricsUtils.cancelAlarm()
                }
            }

            val id = activation?.id ?: 0L
            val realm = Realm.getDefaultInstance()
            // For example, id 1234 gives timerId 12340. An id whose digits with the trailing 0
            // exceed Int range throws NumberFormatException, and the catch then leaves the alarm
            // in place.
            try {
                // The alarm's timer id is the activation id followed by a 0
                val timerId = Integer.parseInt(String.format(Locale.getDefault(), "%d%d", id, 0))
                val alarm = realm.where(Alarm::class.java).equalTo("timerId", timerId).findFirst()
                if (alarm != null) {
                    realm.executeTransaction(DeleteAlarmTransaction(alarm))
                }
            } catch (ignored: Exception) {
            } finally {
                realm.close()
            }

            // Passing true shows the refund, comparing the activation from the stop dialog with
            // the stopped one.
            updateActivation(stopped, true)
            updateBalance(stopped?.userFunds)
            awaitingRefresh = false
        }
    }

    @Subscribe
    fun onEvent(event: ActivationStopFailedEvent) {
        if (event.request === fundsCallback) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, this.tag)
        }
    }

    @Subscribe
    fun onEvent(event: CompleteActivationEvent) {
        val updated = event.activation
        val request = event.request

        if (request === updateCallback) {
            onRequestFinished()

            val microInsurance = updated?.microInsurance
            if (microInsurance != null) {
                val callback = request as ActivationUpdateCallback?
                val enabled = callback?.value == "true"
                val balanceValue = microInsurance.balanceValue

                // Switching insurance on with no positive balance (null counts as 0) opens the
                // insurance payment screen. It then returns without rebinding this screen.
                if (!((balanceValue ?: 0f) > 0f) && enabled) {
                    val intent = Intent(this, MicroInsuranceActivity::class.java)
                    intent.putExtra("microInsurance", microInsurance)
                    intent.putExtra("paymentType", "MICRO_INSURANCE_ACTIVATION")
                    intent.putExtra("activationId", activationId)
                    startActivity(intent)
                    return
                }

                updateActivation(updated, false)

                // The confirmation appears only when insurance was switched on.
                if (enabled) {
                    DialogFactory.createOverlayView(this, null).showMessage(
                            1000L,
                            getString(R.string.global_confirmation),
                            getString(AppUtils.resolveResource("string", R.string.public_parking_micro_insurance_confirmation_message, this)))
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ActivationUpdateFailedEvent) {
        val request = event.request

        // Failures are shown only for a request that switched insurance on. A failed switch-off
        // only ends progress.
        if (request === updateCallback) {
            onRequestFinished()

            val callback = request as ActivationUpdateCallback?
            if (callback?.value == "true") {
                ValidationUtils.handleError(this, event, 1, this.tag)
            }
        }
    }
}
