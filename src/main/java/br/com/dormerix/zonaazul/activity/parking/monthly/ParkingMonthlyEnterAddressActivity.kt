/*
 * Hosts the Compose form where the user enters an address for a monthly parking plan. onCreate
 * copies the plan, billing, vehicle, address and migration extras from the intent into fields. It
 * then composes a toolbar, the EnterAddressScreen form bound to an AddressFormViewModel, a loading
 * overlay driven by isLoading, and a UF picker whose visibility is held in searchVisible. Address
 * lookups return over EventBus: AddressLoaded fills the view model's state when its request
 * matches pendingRequest, and AddressLoadFailed hides the overlay and passes the error to
 * ValidationUtils.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import effects.AssistanceLoadEffect
import session.SessionStore
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import app.databinding2.MonthNames
import app.ui2.BaseActivity
import app.booking.calendar.OrderClickAction
import app.events.AddressLoaded
import app.events.CepRequest
import app.events.AddressLoadFailed
import app.parking.access.ActivityBackPressedCallback
import parking.monthly.ui.EnterAddressCallback
import parking.monthly.ui.EnterAddressValueCallback
import parking.monthly.ui.EnterAddressScreen
import app.address.ui.AddressFormViewModel
import app.ui.list.SimpleSearchScreen
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar

class ParkingMonthlyEnterAddressActivity : BaseActivity() {
    var address: Address? = null
    var billingAlreadyOk: BillingAlreadyOk? = null
    var billingDay: Int = -1
    /**
     * Assigned inside setContent, so it is only initialized after the first composition; reading
     * it earlier, for example from an event handler, throws UninitializedPropertyAccessException.
     */
    lateinit var enterAddressViewModel: AddressFormViewModel
    var isMigrateFlow: Boolean? = false
    var migrateBillingResponse: MigrateBillingResponse? = null

    // Drives the loading overlay shown above the form
    val isLoading = mutableStateOf(false)
    var monthlyParking: MonthlyParkingPlans? = null
    /**
     * Compared by equality with each AddressLoaded event's request; results for any other request
     * are ignored.
     */
    var pendingRequest: CepRequest? = null
    var planId: Int = -1

    // Controls the visibility of the UF picker
    val searchVisible = mutableStateOf(false)
    var selectedVehicles: ArrayList<Parcelable?>? = null
    var trackingMigration: Boolean? = false

    /**
     * Paired with onRequestFinished to show and hide the loading overlay by flipping the isLoading
     * state that LoadingViewCompose observes.
     */
    override fun onBeforeLogin() {
        isLoading.value = true
    }

    override fun onRequestFinished() {
        isLoading.value = false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        monthlyParking = getIntent().getParcelableExtra<Parcelable?>("MONTHLY_PARK") as MonthlyParkingPlans?
        planId = getIntent().getIntExtra("PLAN_ID", -1)
        this.billingAlreadyOk =
            getIntent().getParcelableExtra<Parcelable?>("BILLING_OK") as BillingAlreadyOk?
        this.billingDay = getIntent().getIntExtra("BILLING_DAY", -1)
        this.selectedVehicles =
            getIntent().getParcelableArrayListExtra<Parcelable?>("SELECTED_VEHICLES")
        this.address = getIntent().getParcelableExtra<Parcelable?>("ADDRESS") as Address?
        this.isMigrateFlow = getIntent().getBooleanExtra("IS_MIGRATE_FLOW", false)
        this.trackingMigration = getIntent().getBooleanExtra("TRACKING_MIGRATION", false)
        val municipalTaxNumber: String? = getIntent().getStringExtra("MUNICIPAL_TAX_NUMBER")

        this.migrateBillingResponse = getIntent()
            .getParcelableExtra<Parcelable?>("MIGRATE_BILLING_RESPONSE") as MigrateBillingResponse?

        this.tag =
            if ((isMigrateFlow == true || trackingMigration == true)) AnalyticsTracker.getScreenName(
                null,
                R.string.screen_estapar_parking_monthly_migration_adress,
                this
            ) else null

        // Falls back to the session's current user only when no user is set yet.
        if (user == null) user = SessionStore.getCurrentUser()

        setContent {
            this.enterAddressViewModel = viewModel<AddressFormViewModel>()
            // collectAsState recomposes the content each time the view model emits a new UI state.
            val uiState = this.enterAddressViewModel.uiStateFlow.collectAsState()
            val billingAlreadyOk: BillingAlreadyOk? = this.billingAlreadyOk
            // Keyed on the activity and the tax number, so the effect object is rebuilt only if
            // the tax number changes.
            val assistanceLoadEffect = remember(this, municipalTaxNumber) {
                AssistanceLoadEffect(this, municipalTaxNumber, null, 8)
            }
            // Restarts the assistance load, cancelling the running one, whenever
            // municipalTaxNumber or billingAlreadyOk changes.
            LaunchedEffect(
                municipalTaxNumber,
                billingAlreadyOk,
                assistanceLoadEffect as suspend CoroutineScope.() -> Unit
            )
            // The prefilled address is pushed into the view model once, not on each recomposition.
            val address = this.address
            // Keyed on the address, so the prefilled values are applied once and not on every
            // recomposition.
            LaunchedEffect(address) {
                if (address != null) {
                    enterAddressViewModel.onCepChanged(address.zipcode)
                    // A number that is not purely digits, such as "12A", becomes null through
                    // toLongOrNull, so that field is left without a value.
                    enterAddressViewModel.updateState(
                        complement = address.complement,
                        number = address.number?.toLongOrNull(),
                        address = address.address,
                        district = address.district,
                        city = address.city,
                        uf = address.state
                    )
                }
            }
            val viewModel = this.enterAddressViewModel
            val enterAddressCallback = remember(this) { EnterAddressValueCallback(0, this) }
            // Reassigned on every recomposition, but remember keeps it the same callback instance
            // each time.
            viewModel.onCepComplete = enterAddressCallback
            AppTheme {
                Scaffold(
                    topBar = {
                        val stringResource = stringResource(R.string.zul_parking_monthly_enter_address)
                        val onNavigateBack = remember(this) { EnterAddressCallback(this, 0) }
                        ToolBar(
                            title = stringResource,
                            onBackClick = onNavigateBack as () -> Unit
                        )
                    },
                    backgroundColor = Color.Transparent
                ) { paddingValues ->
                    val modifier = Modifier.padding(paddingValues)
                    val enterAddressViewModel = enterAddressViewModel
                    val value = uiState.value
                    // Rebuilt only when the uiState holder itself changes, not on each new state
                    // value.
                    val bonusClickAction = remember(uiState, this) { OrderClickAction(15, this, uiState) }
                    val enterAddressAction = remember(this) { EnterAddressCallback(this, 1) }
                    EnterAddressScreen(
                        modifier,
                        enterAddressViewModel,
                        value,
                        { bonusClickAction() },
                        { enterAddressAction.invoke() }
                    )
                }
                LoadingViewCompose(
                    isLoading,
                    AppColors.loadingBackground
                )

                // A null UF is passed to the picker as an empty selection.
                val uf = uiState.value.uf ?: ""
                val onUfSelected = remember(this) { EnterAddressValueCallback(1, this) }
                SimpleSearchScreen(
                    items = MonthNames.values,
                    selectedItem = uf,
                    title = "Qual UF?",
                    icon = R.drawable.ic_pin_city_location,
                    actionIcon = R.drawable.ic_arrow_direction_out,
                    visibleState = this.searchVisible,
                    onItemSelected = onUfSelected
                )
            }
        }
        // Back presses go through this callback, which is bound to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 8))
    }

    companion object {
        /** The value of planId and billingDay when the intent carries none */
        const val UNSET_VALUE = -1
    }

    @Subscribe
    fun onEvent(event: AddressLoaded) {
        val address: Address? = event.address
        // The match check comes before onRequestFinished, so a result for another request leaves
        // the overlay unchanged.
        if (event.request != pendingRequest) return

        onRequestFinished()
        val enterAddressViewModel: AddressFormViewModel = this.enterAddressViewModel
        // With a null address, every field is passed as null.
        enterAddressViewModel.updateState(
            complement = address?.complement,
            number = address?.number?.toLongOrNull(),
            address = address?.address,
            district = address?.district,
            city = address?.city,
            uf = address?.state
        )
    }

    public override fun onResume() {
        super.onResume()
        // Tracks the screen on each resume with the tag chosen in onCreate, which is null outside
        // the migration flows.
        AnalyticsTracker.getInstance(this).trackScreen(this, this.tag)
    }

    @Subscribe
    fun onEvent(event: AddressLoadFailed) {
        // Unlike AddressLoaded, failures are not filtered by pendingRequest: any AddressLoadFailed
        // hides the overlay and is reported.
        onRequestFinished()
        ValidationUtils.handleError(this, event, 1, this.tag)
    }
}
