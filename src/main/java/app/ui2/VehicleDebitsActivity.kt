package app.ui2

import android.os.Bundle
import android.view.View
import adapters.BindingRecyclerAdapter
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.ErrorMessage
import br.com.dormerix.zonaazul.model.TaxRequestDate
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import failure.BaseFailure
import java.util.Date
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsTracker
import app.databinding.VehicleDebitsScreenBinding
import app.events.VehicleUpdateHolder
import app.flow.FlowLauncher
import app.sheet.ImageBottomSheet
import app.sheet.LoadingOverlayView
import app.sheet.DismissEventListener
import app.sheet.InfoOverlayView
import app.sheets.PaymentOptionsSheet
import app.util.messages.RegisterVehicleNumberBottomSheet
import adapters.DateHeaderItem
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitStatus
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import session.SessionStore

/**
 * Base of the vehicle debit screens (CRLV, licensing checkout, fines): it holds the vehicle the
 * debits are for, its debit status, the vehicle selector and the RENAVAM, help, confirmation and
 * poll sheets, and the state of the payment started from the pay button. Each screen loads its own
 * debits in [fetchData] and runs its own payment.
 */
// A payment screen: each debit screen pays its debits through BasePaymentActivity's card, 3DS and
// Google Pay flow.
open class VehicleDebitsActivity : BasePaymentActivity() {

    companion object {
        // The selected vehicle id is kept under this preference, the one the vehicle sheet reads.
        const val SELECTED_VEHICLE_KEY = "VEHICLE_SELECTED_ID"
        // Request code of the CPF screen; checkout resumes when it comes back.
        const val CPF_REQUEST = 502
    }

    lateinit var binding: VehicleDebitsScreenBinding

    @JvmField var vehicleSheet: SelectVehicleBottomSheet? = null
    @JvmField var renavamSheet: RegisterVehicleNumberBottomSheet? = null
    @JvmField var overlay: ImageBottomSheet? = null
    @JvmField var infoOverlay: InfoOverlayView? = null
    @JvmField var pollSheet: LoadingOverlayView? = null

    // "CRLV", "LICENSING", "FINES", "FINE_APPEAL" or "IPVA": which debits this screen shows.
    @JvmField var type: String? = null
    @JvmField var debitStatus: VehicleDebitStatus? = null
    // A link the status card may carry: http links open in the web view, zul-digital ones route in app.
    @JvmField var deepLink: String? = null
    // The pay button acts only while this is true; it is cleared when a payment starts.
    @JvmField var paymentEnabled: Boolean = true
    // The user's CPF, shown when the owner of the vehicle is confirmed.
    @JvmField var cpf: String? = null
    // The document sent with the CPF request of checkout is BaseActivity.document.
    @JvmField var paymentStep: String? = null
    // An order still waiting for payment, opened from the pending card.
    @JvmField var pendingOrder: Order? = null
    @JvmField var vehicleTaxesCheckout: VehicleTaxesCheckout? = null
    // The order of the debits being paid, once checkout created one.
    @JvmField var taxDebitOrder: TaxDebitOrder? = null
    // The disclaimer footer of the debits list, when the config has one.
    @JvmField var disclaimerItem: DateHeaderItem? = null
    @JvmField var closeRequested: Boolean? = null
    // The debit picked on the current vehicle; it is cleared when the vehicle changes.
    @JvmField var selection: Any? = null
    // The debits picked for payment; on the CRLV checkout, the entry opened to show its debits.
    @JvmField var selectedTaxes: List<Any>? = null
    // The last vehicle update posted from the RENAVAM sheet.
    @JvmField var updateVehicleEvent: VehicleUpdateHolder? = null
    @JvmField var isLoading: Boolean = false
    // The screen label the debit screens report their views and clicks under (the analytics screen).
    @JvmField var screenTracker: String? = null
    // The title of the screen, set by each debit screen before onCreate.
    @JvmField var titleRes: Int = 0
    // Set when the screen was opened from a notification that is already tracked.
    @JvmField var byPassTracking: Boolean = false
    // The answers of the poll sheet, sent with the order.
    @JvmField var poll: HashMap<String, String>? = null
    // The order shown in the pending-payment card.
    @JvmField var orderModel: Order? = null
    // The sheet of payment options (installments) of a checkout.
    @JvmField var paymentOptionsSheet: PaymentOptionsSheet? = null
    // Set once a payment made on this screen succeeded; an order approved earlier leaves it false.
    @JvmField var paymentSuccess: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VehicleDebitsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vehicleSheet = binding.vehicleSheet
        vehicleSheet?.activity = this
        vehicleSheet?.eventListener = MultiCallback(this, 2)
        renavamSheet = binding.renavamSheet
        renavamSheet?.setEventListener(common.SwitchingCallback(this, 0))
        overlay = binding.overlay
        infoOverlay = binding.infoOverlay
        // The owner's answer ("O veículo está em seu nome?"): yes goes on to the poll or the payment, no asks for the CPF.
        infoOverlay?.listener = DismissEventListener { VehicleTaxesCheckoutCallback(this).onIndex(infoOverlay!!.dismissType) }
        pollSheet = binding.pollSheet
        // The poll answered: its answers go with the order.
        pollSheet?.listener = DismissEventListener { poll = HashMap(pollSheet!!.pollAnswers.entries.associate { "${it.key}" to "${it.value}" }); continueCheckout() }
        paymentOptionsSheet = binding.paymentOptionsSheet
        // The fines list pays the picked fines with the option chosen on this sheet.
        if (this is br.com.dormerix.zonaazul.activity.VehicleFinesActivity) paymentOptionsSheet?.setDismissEventListener(actions.DismissAction(this, 19))
        if (type == null) type = intent.getStringExtra("type")
        deepLink = intent.getStringExtra("deepLink")
        if (vehicle == null) vehicle = SessionStore.getSelectedVehicle(this)
        cpf = SessionStore.getUser()?.document
        if (titleRes != 0) setTitle(titleRes)
        binding.appBar.closeButton?.setOnClickListener { onBackPressed() }
        binding.appBar.helpButton?.setOnClickListener { openHelpCenter(type ?: screenName, null) }
        // The pay button (as VehicleActionListener's action 6, which is off the build list): the CRLV first asks
        // whether the vehicle is in the user's name.
        binding.bottomSheetBlock.bottomSheetButton.setOnClickListener {
            if (paymentEnabled && type == "CRLV") {
                infoOverlay?.banner = Banner("O veículo está em seu nome?", "CPF: <font color='#09B6F3'>" + PriceFormatter.formatCpf(cpf) + "</font>", null, null, null, null, null, null)
                infoOverlay?.show()
            } else if (paymentEnabled) startFinesPayment(true)
            paymentEnabled = false
        }
        // The status's button (as VehicleActionListener's action 1).
        binding.errorButton.setOnClickListener {
            when (debitStatus?.status) {
                VehicleDebitStatus.STATUS.EXCEPTION, VehicleDebitStatus.STATUS.EXCEPTION_WAITING -> showDebitError()
                VehicleDebitStatus.STATUS.RENAVAM_ERROR -> openVehicleEdit(vehicle?.id)
                VehicleDebitStatus.STATUS.CRLV_LICENSING_MISSING -> FlowLauncher(this, "LICENSING").start(0)
                else -> { renavamSheet?.setVehicle(vehicle); renavamSheet?.show() }
            }
        }
    }

    /**
     * The debits load once the screen (the subclass too) is set up, as a retry loads them; so a
     * screen that skips retries (an import under way) skips this load after a recreation too.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onRetry()
    }

    /** The screen's views. */
    fun binding(): VehicleDebitsScreenBinding = binding

    /** Loads this screen's debits for [vehicle]; a refresh reads them again from the API. */
    open fun fetchData(refresh: Boolean) {
        renderState(true)
        loadStatus(refresh)
    }

    /** Posts this screen's status request; [loading] shows the loading view first. */
    open fun loadStatus(loading: Boolean) {}

    /** Draws the screen for its current state; [loading] while a request is on its way. */
    open fun renderState(loading: Boolean) {}

    /** Draws the debit status again from the loaded debits; [refresh] drops them first. */
    open fun refreshStatus(refresh: Boolean) {
        showStatus(debitStatus)
    }

    /** The retry button of the status card: the debits are loaded again. */
    open fun onRetry() {
        reloadData()
    }

    /** A request of the screen failed: the error is shown. */
    open fun showFailure(failure: BaseFailure?) {
        hideLoading()
        ValidationUtils.handleError(this, failure, 1, screenName)
    }

    /** The selection of debits changed; [reset] drops the loaded debits. */
    open fun checkSelected(reset: Boolean) {}

    /** Checkout was asked for the debit [ticketId]; each screen runs its own pre-checkout. */
    open fun onPreCheckoutRequested(ticketId: Long?) {}

    /** Reads the state of the screen's order again; [forceList] reloads the debit list too. */
    open fun checkOrderStatus(forceList: Boolean) {
        // A rejected order leaves the pending card and lets the user pay again.
        if (taxDebitOrder?.status == "REJECTED" || taxDebitOrder?.status == "PAYMENT_REJECTED") {
            binding.order = null
            paymentEnabled = true
        }
        refreshStatus(forceList)
    }

    /**
     * Shows [status]: an error status (a title and text without debits) takes the place of the
     * list, any other one clears the error.
     */
    fun showStatus(status: VehicleDebitStatus?) {
        debitStatus = status
        val state = status?.status
        val isError = state != null && state != VehicleDebitStatus.STATUS.OK &&
            state != VehicleDebitStatus.STATUS.SOON && state != VehicleDebitStatus.STATUS.DUE &&
            state != VehicleDebitStatus.STATUS.PAST_DUE
        if (isError) {
            val error = ErrorMessage()
            error.title = status?.text
            error.message = status?.desc
            binding.errorMessage = error
        } else {
            binding.errorMessage = null
        }
        // A wrong RENAVAM's reply carries no label: its button (VehicleActionListener's action 1) edits the vehicle.
        val label = status?.label ?: if (state == VehicleDebitStatus.STATUS.RENAVAM_ERROR) getString(R.string.debit_status_edit_vehicle) else null
        binding.errorButton.text = label
        binding.errorButton.visibility = if (isError && label != null) View.VISIBLE else View.GONE
        paymentEnabled = status?.isPaymentEnabled ?: paymentEnabled
        // The pay button: the total of the picked debits, while they can be paid.
        val total = status?.totalDisplay ?: status?.total
        binding.bottomSheetBlock.bottomSheetButton.visibility = if (status?.isPaymentEnabled == true && (total ?: 0f) > 0f) View.VISIBLE else View.GONE
        binding.bottomSheetBlock.bottomSheetButton.text = getString(R.string.global_pay) + " " + PriceFormatter.formatPrice(total, false)
    }

    /** Drops the state of the last lookup: the pending order card, the picked debit and the step. */
    fun clearState() {
        binding.order = null
        orderModel = null
        selection = null
        paymentStep = null
    }

    /**
     * Shows the date the debits were read at as the list's first header; an unconfirmed reading
     * (the state's system still answering) rebuilds the list around a new header.
     */
    fun showReferenceDate(adapter: BindingRecyclerAdapter?, date: Date?, confirmed: Boolean) {
        if (adapter == null || date == null) return
        val dateString = String.format(getString(R.string.reference_date), PriceFormatter.formatDatePattern("dd/MM/yyyy", date))
        if (adapter.headerItems.isEmpty() || !confirmed) {
            adapter.clear()
            adapter.addHeader(DateHeaderItem(TaxRequestDate(dateString, confirmed), 2, R.layout.header_vehicle_taxes_request_date, 187))
        }
    }

    /** Keeps [order] as the order of the debits being paid and draws the status again. */
    fun applyTaxOrder(order: TaxDebitOrder?) {
        taxDebitOrder = order
        vehicleTaxesCheckout?.order = order
        refreshStatus(false)
    }

    /** Keeps [order], the order of the debits being paid, as the screen's order. */
    fun updateOrderStatus(order: TaxDebitOrder?) {
        taxDebitOrder = order
        vehicleTaxesCheckout?.order = order
    }

    override fun onPaymentSucceeded() {
        paymentSuccess = true
        super.onPaymentSucceeded()
    }

    /** Reports the view of this screen to analytics. */
    fun trackScreenView() {
        AnalyticsTracker.get(this).trackView(screenTracker, screenName, "view", screenName)
    }

    /** The vehicle saved from the RENAVAM sheet: its debits are read again. */
    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: app.events.VehicleRecordEvent) {
        if (event.request != updateVehicleEvent) return
        setLoading(false)
        event.vehicle?.let { vehicle = it }
        reloadData()
    }

    /** The vehicle edit screen (206) saved the vehicle: its debits are read again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 206 && resultCode == RESULT_OK) {
            (data?.getParcelableExtra("VEHICLE_EXTRA") as? Vehicle)?.let { vehicle = it }
            reloadData()
        }
    }

    open fun reloadData() {
        fetchData(true)
    }

    // Picks the stored vehicle with that id; an unknown id keeps the current vehicle.
    fun selectVehicleById(vehicleId: Long?) {
        val selected = SessionStore.findVehicle(vehicleId, "id") ?: return
        changeVehicle(selected)
    }

    // The vehicle list changed (one was added or edited): the selector reads it again.
    fun refreshVehicles() {
        vehicleSheet?.showVehicles()
    }

    /**
     * Makes [newVehicle] the one the debits are for: it is saved as the selected vehicle, the
     * previous status is dropped and the debits are loaded again.
     */
    fun changeVehicle(newVehicle: Vehicle?) {
        vehicleSheet?.collapse()
        if (newVehicle == null) return
        vehicle = newVehicle
        AppUtils.putLongPref(this, SELECTED_VEHICLE_KEY, newVehicle.id)
        debitStatus = null
        pendingOrder = null
        selectedTaxes = null
        paymentEnabled = true
        fetchData(true)
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
        if (loading) showLoading() else hideLoading()
    }

    // The CRLV screen takes down what this puts up with binding.loadingView.hide() (its status, its
    // import, the upload error); the slide (LoadingSlideRunnable 3), which the fines list and the
    // CRLV checkout show themselves, comes down with hideLoading.
    override fun showLoading() {
        binding.loadingView.show()
    }

    override fun hideLoading() {
        LoadingSlideRunnable(this, 2).run()
        LoadingSlideRunnable(this, 1).run()
        binding.loadingView.hide()
    }

    // The debit screens end each reply with onRequestFinished: the layer its request put up comes down.
    override fun onRequestFinished() = runOnUiThread { hideLoading() }

    // The status could not be read from the state's system: its title and text are shown.
    fun showDebitError() {
        AlertDialog.Builder(this)
            .setTitle(debitStatus?.text)
            .setMessage(debitStatus?.desc)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun openVehicleEdit(vehicleId: Long?) {
        openVehicleEditById(vehicleId)
    }

    fun openRenavamHelp() {
        AnalyticsTracker.forContext(this).trackClick(screenName, type, "click", "renavam-help", null, false)
        openHelpCenter("RENAVAM", null)
    }

    /**
     * Starts the fines payment; the fines screen runs it. [preCheckout] asks for the pre-checkout
     * step first. Where no payment runs, the pay button is turned back on.
     */
    open fun startFinesPayment(preCheckout: Boolean) {
        if (preCheckout) onPreCheckoutRequested(null) else paymentEnabled = true
    }

    // Licensing is paid in the licensing flow.
    open fun startLicensingPayment() {
        FlowLauncher(this, "LICENSING").start(0)
    }

    /** Goes on with checkout once the CPF and the poll are done; each checkout screen runs it. */
    open fun continueCheckout() {
        paymentEnabled = true
    }

    fun enterTransition() {
        transitionFromRight()
    }
}
