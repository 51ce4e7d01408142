package app.ui2

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsTracker
import app.databinding.VehicleDebitsScreenBinding
import app.events.VehicleUpdateHolder
import app.flow.FlowLauncher
import app.sheet.ImageBottomSheet
import app.sheet.LoadingOverlayView
import app.sheet.SlideConfirmBottomSheet
import app.util.messages.RegisterVehicleNumberBottomSheet
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitStatus
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import session.SessionManager2

/**
 * Base of the vehicle debit screens (CRLV, licensing checkout, fines): it holds the vehicle the
 * debits are for, its debit status, the vehicle selector and the RENAVAM, help, confirmation and
 * poll sheets, and the state of the payment started from the pay button. Each screen loads its own
 * debits in [fetchData] and runs its own payment.
 */
open class VehicleDebitsActivity : BaseActivity() {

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
    @JvmField var infoOverlay: SlideConfirmBottomSheet? = null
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
    @JvmField var closeRequested: Boolean? = null
    // The debit picked on the current vehicle; it is cleared when the vehicle changes.
    @JvmField var selection: Any? = null
    // The debits picked for payment.
    @JvmField var selectedTaxes: List<Any>? = null
    // The last vehicle update posted from the RENAVAM sheet.
    @JvmField var updateVehicleEvent: VehicleUpdateHolder? = null
    @JvmField var isLoading: Boolean = false
    // The screen label the debit screens report their views and clicks under (the analytics screen).
    @JvmField var screenTracker: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VehicleDebitsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vehicleSheet = binding.vehicleSheet
        renavamSheet = binding.renavamSheet
        overlay = binding.overlay
        infoOverlay = binding.infoOverlay
        pollSheet = binding.pollSheet
        if (type == null) type = intent.getStringExtra("type")
        deepLink = intent.getStringExtra("deepLink")
        if (vehicle == null) vehicle = SessionManager2.getSelectedVehicle(this)
    }

    /** Loads this screen's debits for [vehicle]; a refresh reads them again from the API. */
    open fun fetchData(refresh: Boolean) {}

    open fun reloadData() {
        fetchData(true)
    }

    // Picks the stored vehicle with that id; an unknown id keeps the current vehicle.
    fun selectVehicleById(vehicleId: Long?) {
        val selected = SessionManager2.findVehicle(vehicleId, "id") ?: return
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

    override fun showLoading() {
        LoadingSlideRunnable(this, 3).run()
        LoadingSlideRunnable(this, 0).run()
    }

    override fun hideLoading() {
        LoadingSlideRunnable(this, 2).run()
        LoadingSlideRunnable(this, 1).run()
    }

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
        paymentEnabled = true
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
