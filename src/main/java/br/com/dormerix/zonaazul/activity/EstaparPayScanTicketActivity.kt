/*
 * Scans a parking ticket's barcode with the camera and turns each scan into a pre-checkout request
 * for the chosen vehicle. onScanResult wraps the barcode and plate in a TicketPreCheckoutHolder,
 * keeps it in checkoutRequest and posts it on the default EventBus. Each @Subscribe handler acts
 * only when the event's request equals that holder. A loaded checkout opens
 * EstaparPayTicketActivity, and a returned order opens either the valet screen or
 * EstaparPayTicketConfirmationActivity. Errors update the binding's search query and schedule an
 * EstaparScanTask after a delay. The vehicle comes from the intent or the session and can be
 * changed with the bottom sheet, a selection by id or an activity result.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import br.com.dormerix.zonaazul.model.ParkingCheckout
import br.com.dormerix.zonaazul.model.ParkingCheckoutRequest
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.messages.SelectVehicleListener
import br.com.dormerix.zonaazul.model.Vehicle
import app.databinding.VehicleSelectionBinding
import app.events.ParkingCheckoutErrorEvent
import app.events.ParkingOrderEvent
import events.ParkingOrderExitEvent
import app.events.ParkingPreCheckoutFailure
import app.events.ParkingCheckoutLoadedEvent as TicketCheckoutEvent
import app.events.TicketPreCheckoutHolder
import retrofit2.Response
import session.SessionStore
import app.intercom.AnalyticsLogger
import app.ui2.CameraBaseActivity
import app.ui2.EstaparScanTask
import app.ui2.EstaparPayScanClickListener as ScanClickListener

class EstaparPayScanTicketActivity : CameraBaseActivity() {

    private lateinit var binding: VehicleSelectionBinding
    lateinit var selectVehicleBottomSheet: SelectVehicleBottomSheet

    /**
     * Filled by ParkingOrderEvent or ParkingOrderExitEvent and read by openResultScreen.
     */
    private var parkingOrder: ParkingOrder? = null
    /**
     * Filled by a loaded checkout or by an error's data, then passed on by openTicketScreen.
     */
    private var parkingCheckout: ParkingCheckout? = null
    /**
     * The request currently in flight. Handlers compare against it, so only answers to the latest
     * scan are acted on.
     */
    private var checkoutRequest: TicketPreCheckoutHolder? = null
    private var barcode: String? = null


    /**
     * Each scan replaces checkoutRequest, so answers still arriving for an earlier scan no longer
     * match and are dropped. With no vehicle chosen, the plate sent is null.
     */
    override fun onScanResult(barcode: String?) {
        this.barcode = barcode
        val request = ParkingCheckoutRequest(barcode, vehicle?.registrationPlate)
        checkoutRequest = TicketPreCheckoutHolder(request)
        EventBus.getDefault().post(checkoutRequest)
    }

    /**
     * Falls back to typing the code on EstaparPayCodeTicketActivity and forwards the current
     * vehicle. The 703 result is not handled in onActivityResult here, so it goes to the base
     * class.
     */
    override fun showCameraUnavailable() {
        val intent =
            Intent(this@EstaparPayScanTicketActivity, EstaparPayCodeTicketActivity::class.java)
        intent.putExtra("VEHICLE_EXTRA", vehicle)
        startActivityForResult(intent, 703)
        applyOpenTransition()

        AnalyticsTracker.getInstance(this).logEvent(
            "type_code"
        )
        AnalyticsTracker.getInstance(this).logEvent(
            "type_barcode_button"
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast assumes that the layout's generated binding is a VehicleSelectionBinding. Any
        // other binding class throws ClassCastException at this point.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this, R.layout.activity_estapar_pay_scan_ticket
        ) as VehicleSelectionBinding
        // The bottom padding is the navigation bar height plus 30 dp in pixels. For example, a 96
        // px bar at density 2 gives 96 + 60 = 156 px.
        val i: Int = AppUtils.getNavigationBarHeight(this) + AppUtils.dpToPx(30f).toInt()
        binding.holder.setPadding(0, 0, 0, i)
        setSupportActionBar(binding.appBar.toolbar)
        val supportActionBar: ActionBar? = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.titleView.setText(
            resources.getString(
                R.string.history_detail_pay_navigation_title
            )
        )
        binding.appBar.titleView.setTextColor(-1)
        binding.appBar.shareButton.setImageDrawable(
            getDrawable(
                R.drawable.ic_share_toolbar_white
            )
        )
        binding.appBar.helpButton.setVisibility(View.VISIBLE)
        binding.appBar.helpButton.setOnClickListener(ScanClickListener(this, 0))
        tag = AnalyticsTracker.screenTag(
            null,
            R.string.screen_estapar_pay_scan_ticket,
            this
        )
        // A user already set by the base class is kept. Otherwise the session user is used, which
        // may still be null before AnalyticsLogger receives it.
        if (user == null) {
            user = SessionStore.getUser()
        }
        AnalyticsLogger.updateUser("PARKING", this.user)
        // A vehicle passed in the intent takes precedence over the session's selected vehicle.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        if (vehicle == null) {
            vehicle = SessionStore.getSelectedVehicle(this)
        }
        binding.setVehicle(vehicle)
        binding.container.setOnClickListener(ScanClickListener(this, 1))
        selectVehicleBottomSheet = binding.vehicleBottomSheet
        selectVehicleBottomSheet.activity = this
        // The chosen vehicle replaces the one shown and is sent with the next scanned ticket.
        selectVehicleBottomSheet.eventListener = object : SelectVehicleListener {
            override fun onVehicleSelected(selected: Vehicle?) {
                vehicle = selected
                binding.setVehicle(vehicle)
            }

            override fun onAdd() {
                openVehicleRegister()
            }

            override fun onDelete(id: Long?) {}

            override fun onCancel() {
                selectVehicleBottomSheet.collapse()
            }
        }
        binding.confirmButton.setOnClickListener(ScanClickListener(this, 2))
        startScanner(binding.previewView, "BARCODE", true)
        AnalyticsTracker.getInstance(this).logEvent(
            "start_pay_flow"
        )
    }

    override fun onBackPressed() {
        if (selectVehicleBottomSheet.isHiddenOrCollapsed()) {
            selectVehicleBottomSheet.collapse()
        } else {
            finish()
            applyCloseTransition()
            AnalyticsTracker.getInstance(this).trackAction(
                tag, "estapar-pay", "click",
                "back", null, false
            )
            super.onBackPressed()
        }
    }

    @Subscribe
    fun onEvent(event: TicketCheckoutEvent) {
        // A matching checkout goes straight to the ticket screen. A null checkout is forwarded as
        // it is.
        if (checkoutRequest == event.request) {
            parkingCheckout = event.checkout
            openTicketScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A RESULT_OK under 205 or 206 replaces the vehicle with the returned one. If the extra is
        // missing, that is null. These results are not passed to super.
        if ((requestCode == 205 || requestCode == 206) && resultCode == Activity.RESULT_OK) {
            vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
            binding.setVehicle(vehicle)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    override fun onStart() {
        super.onStart()
        val supportActionBar: ActionBar? = supportActionBar
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_button)
    }

    @Subscribe
    fun onEvent(event: ParkingOrderEvent) {
        // Only an order that matches the current request and is not null opens a result screen.
        // Either way, the search query is cleared.
        if (checkoutRequest == event.request) {
            parkingOrder = event.parkingOrder
            binding.setSearchQuery(null)
            if (parkingOrder != null) {
                openResultScreen("TICKET_ALREADY_PAID")
            }
        }
    }

    @Subscribe
    fun onEvent(event: ParkingOrderExitEvent) {
        // Same handling as ParkingOrderEvent, but the status sent on is TICKET_PAID_AND_EXITED.
        if (event.requestKey == checkoutRequest) {
            parkingOrder = event.order
            binding.setSearchQuery(null)
            if (parkingOrder != null) {
                openResultScreen("TICKET_PAID_AND_EXITED")
            }
        }
    }

    @Subscribe
    fun onEvent(event: ParkingCheckoutErrorEvent) {
        if (event.request == checkoutRequest) {
            val error = event.error
            binding.setSearchQuery(null)
            // If the error has no data, the three setters below are skipped through ?., while the
            // event is still logged and the delayed task still runs.
            parkingCheckout = error.data
            parkingCheckout?.setMessage(error.message)
            parkingCheckout?.setReferenceDate(error.referenceDate)
            parkingCheckout?.setError(true)
            AnalyticsTracker.getInstance(this).logEvent("ticket_not_found")

            // Runs EstaparScanTask 300 ms later with argument 1, a shorter delay than the 1000 ms
            // used after a pre-checkout failure.
            DelayUtils.postDelayed(this, EstaparScanTask(this, 1), 300L, false)
        }
    }


    /** Opens the help center on the given source and category (the scan screen's FAQ). */
    fun openFaq(source: String?, category: String?) {
        openHelpCenter(source, category)
    }

    /** Choosing a vehicle needs an account: opens sign-in. */
    fun requestLogin() {
        openAccountUser(true)
    }

    fun getBinding(): VehicleSelectionBinding {
        return binding
    }

    /** The vehicle picked in the selector by id; an id with no stored vehicle changes nothing. */
    fun onVehicleIdSelected(id: Long?) {
        val selected = SessionStore.findVehicle(id, "id") ?: return
        selectVehicleBottomSheet.collapse()
        vehicle = selected
        binding.setVehicle(vehicle)
    }

    /** The vehicle list changed (one was added or edited): the selector reads it again. */
    fun onRefreshVehicles() {
        selectVehicleBottomSheet.showVehicles()
    }

    @Subscribe
    fun onEvent(event: ParkingPreCheckoutFailure) {
        // The message is read before the request check, but it is only used for a matching
        // request.
        val str: String? = event.message
        if (event.request == checkoutRequest) {
            val result: Response<*>? = event.response
            // An HTTP 417 response only puts the message into the search query. Any other failure,
            // including one with no response, clears the query, logs scan_code_error with the
            // plate and message, and goes to handleRequestError.
            if (result != null && result.raw().code == 417) {
                binding.setSearchQuery(str)
            } else {
                binding.setSearchQuery(null)
                val b = Bundle()
                b.putString("registration_plate", vehicle?.registrationPlate)
                b.putString("event_parameter_1", str)
                AnalyticsTracker.getInstance(this).logEventWithParams(
                    b,
                    "scan_code_error"
                )
                handleRequestError(event)
            }

            // Every matching failure, whatever the branch, schedules EstaparScanTask with argument
            // 0 after 1000 ms.
            DelayUtils.postDelayed(this, EstaparScanTask(this, 0), 1000L, false)
        }
    }

    fun openResultScreen(str: String?) {
        // An order in valet goes to the valet screen, and this screen finishes. A null order or an
        // order not in valet opens the confirmation screen with the given status, and this screen
        // stays open.
        if (parkingOrder?.getInValet() == true) {
            val intent =
                Intent(this@EstaparPayScanTicketActivity, EstaparPayVehicleValetActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // This adds to CLEAR_TOP, so both flags are set.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("TICKET_ORDER_EXTRA", parkingOrder)
            startActivity(intent)
            applyOpenTransition()
            finishAfterTransition()
            return
        }
        val intent = Intent(
            this@EstaparPayScanTicketActivity,
            EstaparPayTicketConfirmationActivity::class.java
        )
        intent.putExtra("TICKET_STATUS_EXTRA", str)
        intent.putExtra("TICKET_ORDER_EXTRA", parkingOrder)
        startActivity(intent)
        applyOpenTransition()
    }

    fun openTicketScreen() {
        binding.setSearchQuery(null)
        val intent = Intent(this@EstaparPayScanTicketActivity, EstaparPayTicketActivity::class.java)
        intent.putExtra("barcode", barcode)
        intent.putExtra("parkingCheckout", parkingCheckout)
        // Request code 0 matches neither branch in onActivityResult, so its result goes to the
        // base class.
        startActivityForResult(intent, 0)
        applyOpenTransition()
    }

    companion object {
        /** Compose stability marker of this class, read by its Java helpers (EstaparScanTask). */
        @JvmField
        val STABILITY_FLAG = 0
    }
}
