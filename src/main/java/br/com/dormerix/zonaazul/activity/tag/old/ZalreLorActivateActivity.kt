/*
 * Confirms a toll tag against a vehicle and activates it, sending requests over EventBus and
 * routing the user to payment or completion screens. onCreate reads the serial number, picks a
 * vehicle and posts a validation request. A validation failure shows an error; an offline reply
 * enables the action button. Activation posts a TagActivationHolder, and each handler acts only
 * when the reply carries that same request object. A 402 conflict opens the recharge screen, whose
 * result sends the activation again. Either activation reply opens the completion screen, unless a
 * pending bank-slip order opens its payment screen instead.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.activity.result.contract.ActivityResultContracts
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.ZalreLorActivateBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.databinding.ActivityTollTagActivateBinding
import app.dispatch4.ActivityResultAction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.ConflictFailure
import app.events.OfflineLoad
import app.events.TagActivationHolder
import app.events.TagValidationRequest
import app.events.TagValidateFailure
import app.events.ZalreLorActivateEvent
import app.events.ZalreLorActivateStatusEvent
import java.util.Date
import session.SessionStore
import app.state.VehicleTagType
import app.zalrelor.ZalreLorActivateClickListener
import app.util.messages.ItemSheet

class ZalreLorActivateActivity : BaseActivity() {

    // The recharge screen's result is handled with the other results, as request 374.
    private val rechargeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(374, result.resultCode, result.data)
        }

    lateinit var binding: ActivityTollTagActivateBinding
    /**
     * Kept so validation replies can be matched to this screen's own request.
     */
    private var activationRequest: TagValidationRequest? = null
    /**
     * Replaced on every requestActivation call, so a reply to an earlier activation no longer
     * matches and is ignored.
     */
    private var vehicleActivation: TagActivationHolder? = null
    var vehicleSelector: ItemSheet? = null
    /**
     * Set only from a successful recharge result. When its payment type is BANKSLIP, the
     * activation replies open the pending payment instead of the completion screen.
     */
    private var taxDebitOrder: TaxDebitOrder? = null
    var selectedVehicle: Vehicle? = null
    /**
     * Kept in step with the action button: set true wherever the button is enabled, and false when
     * a required payment disables it.
     */
    var canProceed = false
    /**
     * Once true it stays true, because later terms results are ignored.
     */
    var termsAccepted = false
    private var serialNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_activate)
        binding.holder.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(this))
        tag = AnalyticsTracker.createAnalytics(null, R.string.screen_toll_tag_vehicle_confirmation, this)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.setTitle(R.string.toll_scan_title)
        val intent = intent
        serialNumber = intent.getStringExtra("serialNumber")
        // Without a serial number nothing else is set up: no listeners, no loading view and no
        // validation request.
        if (serialNumber == null) {
            return
        }
        val vehicle = SessionStore.getSelectedVehicle(this)
        selectedVehicle = vehicle
        this.vehicle = vehicle
        binding.setVehicle(vehicle)
        // The preference is written only for the session's selected vehicle, not for the fallback
        // chosen below.
        if (vehicle != null) {
            AppUtils.putLongPref(this, "VEHICLE_SELECTED_ID", vehicle.id)
        }
        val vehicles: List<Vehicle?>? = SessionStore.getVehicles(null)
        // Falls back to the first listed vehicle only when the session has no selected vehicle; an
        // empty list leaves it null.
        if (vehicles != null && selectedVehicle == null) {
            selectedVehicle = vehicles.firstOrNull()
        }
        vehicleSelector = ItemSheet(this)
        vehicleSelector!!.configure("Seus veículos", R.layout.item_vehicle_version, 252, vehicles)
        vehicleSelector?.setItemEventListener(ActivityResultAction(this, 15))
        binding.container.setOnClickListener(ZalreLorActivateClickListener(this, 0))
        // Stays disabled until an offline reply, a non-402 conflict or a recharge result enables
        // it.
        binding.actionButton.isEnabled = false
        binding.actionButton.setOnClickListener(ZalreLorActivateClickListener(this, 1))
        binding.cardView.toggle.root.setOnClickListener(ZalreLorActivateClickListener(this, 2))
        binding.cardView.caption.setOnClickListener(ZalreLorActivateClickListener(this, 3))
        binding.loadingView.show()
        // The request object is stored before posting so the handlers can match its replies.
        activationRequest = TagValidationRequest(serialNumber)
        EventBus.getDefault().post(activationRequest)
    }

    /**
     * Only the plate of selectedVehicle is sent, so a null vehicle sends a null plate. The loading
     * view stays visible until an activation reply or conflict arrives.
     */
    fun requestActivation() {
        binding.loadingView.show()
        val body = ZalreLorActivateBody(selectedVehicle?.registrationPlate, null, null)
        val activation = TagActivationHolder()
        activation.tagNumber = serialNumber
        activation.activateBody = body
        vehicleActivation = activation
        EventBus.getDefault().post(vehicleActivation)
    }

    /**
     * Request 374 is the recharge result forwarded by rechargeLauncher, and 371 is the terms
     * result. Request 325, or 331 with result code 5, returns to the tag dashboard; every other
     * code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 374) {
            binding.actionButton.isEnabled = true
            canProceed = true
            // The button is enabled again even when the recharge is cancelled, so the user can
            // retry.
            if (resultCode == RESULT_OK) {
                selectedVehicle = SessionStore.getSelectedVehicle(this)
                // A result without this extra leaves serialNumber null for the activation request
                // sent below.
                serialNumber = data?.getStringExtra("serialNumber")
                taxDebitOrder = if (data != null) {
                    // The class loader is set before the parcelable is read. On API 33 and above,
                    // the typed getParcelableExtra overload is used.
                    data.setExtrasClassLoader(TaxDebitOrder::class.java.classLoader)
                    if (Build.VERSION.SDK_INT >= 33) {
                        data.getParcelableExtra("taxDebitOrder", TaxDebitOrder::class.java)
                    } else {
                        data.getParcelableExtra<TaxDebitOrder>("taxDebitOrder")
                    }
                } else {
                    null
                }
                // Retries activation with the refreshed vehicle and serial number after a
                // successful recharge.
                requestActivation()
            }
        } else if (requestCode == 371) {
            if (!termsAccepted) {
                // A cancelled result leaves the terms unaccepted and binds the visible flag as
                // false.
                termsAccepted = resultCode == RESULT_OK
                binding.setVisible(termsAccepted)
                binding.actionButton.requestFocus()
                if (termsAccepted) {
                    AnalyticsTracker.getInstance(this).logEvent("agree_terms")
                }
            }
        } else if (requestCode != 325 && (requestCode != 331 || resultCode != 5)) {
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            // CLEAR_TOP clears the activities above an existing dashboard, and this screen then
            // finishes after the fade.
            val intent1 = Intent(this, TagDashboardActivity::class.java)
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent1)
            transitionFadeIn()
            finishAfterTransition()
        }
    }

    override fun onBackPressed() {
        // Back first dismisses the vehicle sheet when it reports collapsed; only otherwise does
        // the screen close.
        if (vehicleSelector != null && vehicleSelector!!.collapsed) {
            vehicleSelector!!.dismiss(true)
        } else {
            super.onBackPressed()
            transitionFromLeft()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: TagValidateFailure) {
        // Matched by reference (===), while the other handlers compare with equals.
        if (event.request === activationRequest) {
            binding.loadingView.hide()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: OfflineLoad) {
        // An offline reply still lets the user continue: loading hides and the action button is
        // enabled.
        if (event.request == activationRequest) {
            binding.loadingView.hide()
            canProceed = true
            binding.actionButton.isEnabled = true
        }
    }

    @Subscribe
    fun onEvent(event: ZalreLorActivateStatusEvent) {
        if (event.request == vehicleActivation) {
            // When handleBankslipOrder returns false, the loading view stays shown and no
            // completion screen opens.
            if (handleBankslipOrder()) {
                AnalyticsTracker.getInstance(this).logEvent("confirm_vehicle")
                binding.loadingView.hide()
                val intent = Intent(this, ZalreLorRegisterCompleteShareActivity::class.java)
                val status = event.zalreLorActivateStatus.status
                // A status of "BLOCKED" gives isActivation=false and isActivationBlocked=true. Any
                // other value, null included, gives true and false.
                val isBlocked = status == "BLOCKED"
                intent.putExtra("isActivation", !isBlocked)
                intent.putExtra("isActivationBlocked", isBlocked)
                startActivity(intent)
            }
        }
    }

    @Subscribe
    fun onEvent(event: ZalreLorActivateEvent) {
        if (event.request == vehicleActivation) {
            // Routing here matches the status event; only the analytics event name differs.
            if (handleBankslipOrder()) {
                binding.loadingView.hide()
                AnalyticsTracker.getInstance(this).logEvent("confirm_vehicle_error")
                val intent = Intent(this, ZalreLorRegisterCompleteShareActivity::class.java)
                val status = event.status.status
                val isBlocked = status == "BLOCKED"
                intent.putExtra("isActivation", !isBlocked)
                intent.putExtra("isActivationBlocked", isBlocked)
                startActivity(intent)
            }
        }
    }

    // A bank slip order is opened for payment instead of continuing the activation flow
    private fun handleBankslipOrder(): Boolean {
        // Returns true, letting the caller continue, when there is no order or its paymentType is
        // not "BANKSLIP".
        if (taxDebitOrder?.paymentType == "BANKSLIP") {
            // The date is parsed only when present; a missing date gives the Order a null date.
            val date: Date? = if (taxDebitOrder?.date != null) {
                PriceFormatter.parseIsoDate(taxDebitOrder?.date)
            } else {
                null
            }
            // The Order copies the tax debit order field by field, with the parsed Date in place
            // of the date string.
            openPendingPayment(
                Order(
                    taxDebitOrder?.id,
                    taxDebitOrder?.paymentMethod,
                    taxDebitOrder?.paymentType,
                    date,
                    taxDebitOrder?.total,
                    taxDebitOrder?.dueDate,
                    taxDebitOrder?.documentNumber,
                    taxDebitOrder?.qrCode,
                    taxDebitOrder?.paymentUrl,
                    taxDebitOrder?.status, taxDebitOrder?.issuer,
                    taxDebitOrder?.bankAccount,
                    taxDebitOrder?.hasSentReceipt,
                    taxDebitOrder?.category,
                    taxDebitOrder?.remainingTime
                )
            )
            return false
        }
        return true
    }

    @Subscribe
    fun onEvent(event: ConflictFailure) {
        if (event.request == vehicleActivation) {
            binding.loadingView.hide()
            val result = event.response
            // A null response is not treated as payment-required and falls through to the generic
            // error.
            val isPaymentRequired = result != null &&
                    result.code() == 402

            // For 402, the button stays disabled while the recharge screen is open. Its result
            // returns as request 374, which retries the activation when the result code is OK.
            if (isPaymentRequired) {
                canProceed = false
                binding.actionButton.isEnabled = false
                val i = Intent(this, TagRechargeActivity::class.java)
                // The extra carries 372, but rechargeLauncher's callback delivers the result as
                // 374.
                i.putExtra("REQUEST_CODE", 372)
                i.putExtra("ORIGIN", VehicleTagType.REGULAR.value)
                i.putExtra("isActivation", true)
                rechargeLauncher.launch(i)
                transitionFromRight()
            } else {
                binding.actionButton.isEnabled = true
                canProceed = true
                ValidationUtils.handleError(this, event, 1, tag)
            }
        }
    }
}
