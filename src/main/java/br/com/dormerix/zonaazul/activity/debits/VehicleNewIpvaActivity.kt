package br.com.dormerix.zonaazul.activity.debits

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analytics.AnalyticsTracker
import app.account.handlers.DestinationRouter
import app.checkprice.IpvaScreen
import app.events.ErrorEvent24
import app.events.TaxesCheckoutEvent
import app.events.VehicleDebitOrderEvent
import app.events.VehicleUpdateHolder
import app.sheet.BottomPanelView
import app.sheet.ImageBottomSheet
import app.ui2.BasePaymentActivity
import app.util.messages.RegisterVehicleNumberBottomSheet
import app.util.messages.VehicleBottomSheet
import app.util.messages.VehicleCallback
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.debits.IpvaDetail
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionManager2

/**
 * The IPVA of the selected vehicle: its pre-checkout (the debits, the payment options and the
 * detail) in three navigation steps, with the vehicle selector, the RENAVAM sheet, the RENAVAM
 * help image and the service fee info sheet.
 */
class VehicleNewIpvaActivity : BasePaymentActivity() {

    companion object {
        const val DEBIT_TYPE = "ipva"
        // The selected vehicle id is kept under this preference, the one the vehicle sheets read.
        const val SELECTED_VEHICLE_KEY = "VEHICLE_SELECTED_ID"
    }

    lateinit var vehicleBottomSheetLegacy: VehicleBottomSheet
    lateinit var registerVehicleNumberBottomSheet: RegisterVehicleNumberBottomSheet
    lateinit var imageBottomSheet: ImageBottomSheet
    lateinit var paymentOptionsInfoBottomSheet: BottomPanelView
    lateinit var navController: NavHostController

    // The selected vehicle, for observers and for the composition.
    val vehicleLiveData = MutableLiveData<Vehicle?>()
    val vehicleState = mutableStateOf<Vehicle?>(null)
    val screenState = mutableStateOf(IpvaScreen.Checkout)
    // The pre-checkout shown on the steps, and the same checkout once its order is known.
    val checkoutState = mutableStateOf<VehicleTaxesCheckout?>(null)
    val taxesState = mutableStateOf<VehicleTaxesCheckout?>(null)
    val quoteSheetState = mutableStateOf<QuoteSheet?>(null)
    val selectedPaymentOption = mutableStateOf<PaymentOption?>(null)
    val isLoading = mutableStateOf(false)

    @JvmField var updateRequest: VehicleUpdateHolder? = null
    @JvmField var ipvaRequest: VehicleDebitOrderEvent? = null
    @JvmField var ipvaResult: VehicleTaxesCheckout? = null
    @JvmField var ipvaDetail: IpvaDetail? = null
    // The debit picked for payment; installment 0 is the whole debt at once.
    @JvmField var vehicleTaxes: VehicleTaxes? = null
    @JvmField var isTotalDebits: Boolean = false
    // Where the screen was opened from, sent with the payment events.
    @JvmField var eventSource: String? = null
    @JvmField var launchExtras: Bundle? = null
    val analyticsCategory = "IPVA"
    val analyticsScreen: String?
        get() = tag

    // The plate of the vehicle, sent with the screen's click events.
    val vehicleReference: String?
        get() = vehicle?.registrationPlate

    /** The vehicle sheet once onCreate has built it, else null. */
    val bottomSheet: VehicleBottomSheet?
        get() = if (::vehicleBottomSheetLegacy.isInitialized) vehicleBottomSheetLegacy else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchExtras = intent.extras
        eventSource = launchExtras?.getString("source")
        tag = AnalyticsTracker.screenName(null, R.string.screen_ipva, this)
        vehicle = SessionManager2.getSelectedVehicle(this)
        vehicleState.value = vehicle
        vehicleLiveData.value = vehicle

        setContent {
            navController = rememberNavController()
            LaunchedEffect(navController) { navController.addOnDestinationChangedListener(DestinationRouter(this@VehicleNewIpvaActivity, 3)) }
            NavHost(navController = navController, startDestination = IpvaScreen.Checkout.route) {
                composable(IpvaScreen.Checkout.route) {
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(vehicleState.value?.registrationPlate ?: "",
                            Modifier.clickable { vehicleBottomSheetLegacy.show() })
                        if (isLoading.value) CircularProgressIndicator()
                        LazyColumn {
                            items(checkoutState.value?.items ?: emptyList()) { item ->
                                Text(listOfNotNull(item.title, item.description).joinToString(" - "),
                                    Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                                        vehicleTaxes = item
                                        isTotalDebits = item.installment == 0
                                        navController.navigate(IpvaScreen.PaymentOption.route)
                                    })
                            }
                        }
                    }
                }
                composable(IpvaScreen.PaymentOption.route) {
                    LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
                        items(checkoutState.value?.paymentOptions ?: emptyList()) { option ->
                            Text(option.title ?: option.paymentType ?: "",
                                Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                                    selectedPaymentOption.value = option
                                    navController.navigate(IpvaScreen.Detail.route)
                                })
                        }
                    }
                }
                composable(IpvaScreen.Detail.route) {
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(vehicleTaxes?.title ?: "")
                        Text(selectedPaymentOption.value?.title ?: "")
                    }
                }
            }
        }

        registerVehicleNumberBottomSheet = RegisterVehicleNumberBottomSheet(this)
        registerVehicleNumberBottomSheet.setVehicle(vehicle)
        vehicleBottomSheetLegacy = VehicleBottomSheet(this)
        vehicleBottomSheetLegacy.callback = object : VehicleCallback {
            override fun onDelete(idToDelete: Long?) {}
            override fun onCancel() {}
            override fun onVehicleSelected(vehicle: Vehicle?) {
                if (vehicle == null) addVehicle() else selectItem(vehicle.id)
            }
        }
        imageBottomSheet = ImageBottomSheet(this)
        paymentOptionsInfoBottomSheet = BottomPanelView(this)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!handleBackNavigation()) closeScreen()
            }
        })

        loadIpva(true)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun showLoading() {
        isLoading.value = true
    }

    override fun hideLoading() {
        isLoading.value = false
    }

    /**
     * Asks for the IPVA pre-checkout of the vehicle. A refresh drops the checkout shown so far;
     * without a vehicle there is nothing to ask for, and the selector is shown.
     */
    fun loadIpva(refresh: Boolean) {
        val current = vehicle
        if (current == null) {
            vehicleBottomSheetLegacy.show()
            return
        }
        if (refresh) {
            checkoutState.value = null
            taxesState.value = null
        }
        showLoading()
        val request = VehicleDebitRequest(current.registrationPlate, current.renavam, current.ownersDocument, current.state)
        ipvaRequest = VehicleDebitOrderEvent(DEBIT_TYPE, request, null,
            AppUtils.getRemoteString("service_fee_segment"), null, "IPVA")
        EventBus.getDefault().post(ipvaRequest)
    }

    @Subscribe
    fun onEvent(event: TaxesCheckoutEvent) {
        if (event.request !== ipvaRequest) return
        hideLoading()
        ipvaResult = event.checkout
        ipvaDetail = event.checkout?.ipvaDetails?.firstOrNull()
        checkoutState.value = event.checkout
        taxesState.value = event.checkout
    }

    @Subscribe
    fun onEvent(event: ErrorEvent24) {
        if (event.request !== ipvaRequest) return
        hideLoading()
        handleCheckoutError(false)
    }

    // Picks the stored vehicle with that id; picking the current one keeps its IPVA.
    fun selectItem(id: Long?) {
        vehicleBottomSheetLegacy.hide()
        val selected = SessionManager2.findVehicle(id, "id") ?: return
        if (selected.id == vehicle?.id) return
        vehicle = selected
        vehicleState.value = selected
        vehicleLiveData.value = selected
        AppUtils.putLongPref(this, SELECTED_VEHICLE_KEY, selected.id)
        ipvaResult = null
        ipvaDetail = null
        loadIpva(true)
    }

    fun addVehicle() {
        vehicleBottomSheetLegacy.hide()
        openVehicleRegister()
    }

    /**
     * The IPVA needs the RENAVAM and the owner's document: without them the RENAVAM sheet asks for
     * them, else the checkout is read again.
     */
    fun validateDocuments() {
        val current = vehicle
        if (current?.renavam.isNullOrEmpty() || current?.ownersDocument.isNullOrEmpty()) {
            registerVehicleNumberBottomSheet.setVehicle(current)
            registerVehicleNumberBottomSheet.show()
        } else {
            loadIpva(true)
        }
    }

    /**
     * The checkout could not be read. With [retry] it is asked for again; else the screen shows the
     * vehicle selector so another vehicle can be picked.
     */
    fun handleCheckoutError(retry: Boolean) {
        hideLoading()
        if (retry) loadIpva(true) else vehicleBottomSheetLegacy.show()
    }

    /**
     * Only the first visible sheet is hidden, so each back press closes one sheet. False when none
     * was open.
     */
    fun dismissBottomSheets(): Boolean {
        if (vehicleBottomSheetLegacy.isVisible) {
            vehicleBottomSheetLegacy.hide()
            return true
        }
        if (registerVehicleNumberBottomSheet.isVisible) {
            registerVehicleNumberBottomSheet.hide()
            return true
        }
        if (imageBottomSheet.isVisible) {
            imageBottomSheet.hide()
            return true
        }
        if (paymentOptionsInfoBottomSheet.isVisible) {
            paymentOptionsInfoBottomSheet.hide()
            return true
        }
        return false
    }

    fun consumeBackPress(): Boolean = dismissBottomSheets()

    /** Hides an open sheet or goes back one step; false when there is nothing to go back to. */
    fun handleBackNavigation(): Boolean =
        dismissBottomSheets() || (::navController.isInitialized && navController.popBackStack())

    // The screen closes with RESULT_OK, so the caller reloads its vehicle debits.
    override fun closeScreen() {
        setResult(RESULT_OK, intent)
        super.closeScreen()
    }
}
