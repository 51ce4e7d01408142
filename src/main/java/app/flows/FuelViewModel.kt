package app.flows

import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiError
import api.ApiSuccess
import app.session.FuelRepository
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import app.status.LoadState
import br.com.dormerix.zonaazul.model.FuelCodeRequest
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.jalravo.bhz.R
import failure.BaseFailure
import fuel.FuelFailure
import fuel.FuelLoaded
import fuel.FuelNextStep
import fuel.FuelProviderError
import fuel.FuelSessionStarted
import fuel.FuelState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import locationstate.LocationStatus

/**
 * View model of the fueling screens (dashboard, pump code, checkout and receipt) over the fueling
 * API. Data goes into [state]; failures and steps are emitted on [events]; the dashboard's screen
 * changes on [navigation].
 */
class FuelViewModel(
    private val repository: FuelRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val mutableState = MutableStateFlow(CheckoutState())
    val state: StateFlow<CheckoutState> = mutableState.asStateFlow()

    /** The same state, under the name the dashboard and receipt screens read. */
    val uiState: StateFlow<CheckoutState> get() = state

    private val mutableEvents = MutableSharedFlow<FuelState>()
    val events: SharedFlow<FuelState> = mutableEvents.asSharedFlow()

    /** The failures among [events]. */
    val errors: Flow<BaseFailure> = events.filterIsInstance<FuelFailure>().map { it.error }

    private val mutableNavigation = MutableSharedFlow<Int>()

    /** Destinations (R.id values) the dashboard opens. */
    val navigation: SharedFlow<Int> = mutableNavigation.asSharedFlow()

    fun dispatch(locationStatus: LocationStatus) {
        mutableState.update { it.copy(locationStatus = locationStatus) }
    }

    fun setScreen(fuelingStatus: FuelingStatus) {
        mutableState.update { it.copy(fuelingStatus = fuelingStatus) }
    }

    fun updateStatus(status: LoadState?) {
        mutableState.update { it.copy(status = status) }
    }

    fun updateSessionState(session: FuelSession?) {
        mutableState.update { it.copy(session = session) }
    }

    private suspend fun fail(failure: BaseFailure) {
        mutableState.update { it.copy(status = ErrorState) }
        mutableEvents.emit(FuelFailure(failure))
    }

    /** Loads the dashboard's items for the vehicle [registrationPlate] (all vehicles when null). */
    fun loadDashboard(registrationPlate: String?) {
        viewModelScope.launch {
            mutableState.update { it.copy(status = LoadingState) }
            when (val result = repository.fetchByName(registrationPlate ?: "")) {
                is ApiSuccess<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val stations = (result.value as? List<SubmenuDashboard>) ?: emptyList()
                    mutableState.update { it.copy(status = SuccessState, stations = stations) }
                    mutableEvents.emit(FuelLoaded)
                }
                is ApiError -> fail(result.failure)
            }
        }
    }

    /** Loads the fueling home: how it works, and any session or order still open. */
    fun loadHome() {
        viewModelScope.launch {
            mutableState.update { it.copy(status = LoadingState) }
            when (val result = repository.fetchAll()) {
                is ApiSuccess<*> -> {
                    mutableState.update { it.copy(status = SuccessState, home = result.value as? br.com.dormerix.zonaazul.model.FuelingHome) }
                    mutableEvents.emit(FuelLoaded)
                }
                is ApiError -> fail(result.failure)
            }
        }
    }

    /** The user goes on from the current step (the home's start button). */
    fun nextStep() {
        viewModelScope.launch { mutableEvents.emit(FuelNextStep) }
    }

    /** Opens the fueling support screen, where the active subscription is handled. */
    fun openActiveSubscription() {
        viewModelScope.launch { mutableNavigation.emit(R.id.fuelSupportActivity) }
    }

    /** Starts a fueling from the pump [code] at [location]; the new session goes into the state. */
    fun startFueling(code: String, location: Location?, registrationPlate: String? = null) {
        viewModelScope.launch {
            mutableState.update { it.copy(status = LoadingState) }
            val request = FuelCodeRequest(code, location?.latitude, location?.longitude, registrationPlate)
            when (val result = repository.fetchFuelCode(request)) {
                is ApiSuccess<*> -> {
                    val session = result.value as? FuelSession
                    mutableState.update {
                        it.copy(status = SuccessState, session = session, fuelingStatus = FuelingStatus.Status)
                    }
                    mutableEvents.emit(FuelNextStep)
                    mutableEvents.emit(if (session?.status == FuelSession.STATUS.ERROR) FuelProviderError else FuelSessionStarted)
                }
                is ApiError -> fail(result.failure)
            }
        }
    }

    /** Loads the fueling session [sessionId] (as opened from a notification). */
    suspend fun loadSession(sessionId: Long) {
        mutableState.update { it.copy(status = LoadingState) }
        when (val result = repository.fetchFourth(sessionId)) {
            is ApiSuccess<*> -> {
                val session = result.value as? FuelSession
                mutableState.update { it.copy(status = SuccessState, session = session) }
                if (session?.status == FuelSession.STATUS.ERROR) mutableEvents.emit(FuelProviderError) else mutableEvents.emit(FuelLoaded)
            }
            is ApiError -> fail(result.failure)
        }
    }

    /** Cancels the current session. */
    fun cancelSession() {
        val sessionId = state.value.session?.id
        viewModelScope.launch {
            mutableState.update { it.copy(status = LoadingState) }
            when (val result = repository.fetchById(sessionId)) {
                is ApiSuccess<*> -> {
                    mutableState.update { it.copy(status = SuccessState) }
                    mutableEvents.emit(fuel.FuelNavigateBack)
                }
                is ApiError -> fail(result.failure)
            }
        }
    }

    /**
     * Checkout start: brings the [session] passed to the screen up to date (its total may have
     * changed since it was handed over) before the payment is chosen.
     */
    fun executePayment(scope: CoroutineScope, session: FuelSession?) {
        val sessionId = session?.id ?: return
        scope.launch {
            mutableState.update { it.copy(status = LoadingState) }
            when (val result = repository.fetchFourth(sessionId)) {
                is ApiSuccess<*> -> {
                    val current = (result.value as? FuelSession) ?: session
                    mutableState.update { it.copy(status = SuccessState, session = current) }
                }
                is ApiError -> fail(result.failure)
            }
        }
    }

    /** Creates the fueling order paid with [request]'s method. */
    fun createOrder(request: FuelOrderRequest) {
        viewModelScope.launch {
            mutableState.update { it.copy(status = LoadingState) }
            when (val result = repository.submitFuelOrder(request)) {
                is ApiSuccess<*> -> {
                    mutableState.update { it.copy(status = SuccessState, order = result.value as? Order) }
                    mutableEvents.emit(FuelNextStep)
                }
                is ApiError -> fail(result.failure)
            }
        }
    }

    /** Loads the order [orderId] (a completed payment's external reference). */
    fun loadOrder(orderId: Long?) {
        viewModelScope.launch {
            mutableState.update { it.copy(status = LoadingState) }
            when (val result = repository.fetchSecond(orderId)) {
                is ApiSuccess<*> -> {
                    mutableState.update { it.copy(status = SuccessState, order = result.value as? Order) }
                    mutableEvents.emit(FuelLoaded)
                }
                is ApiError -> fail(result.failure)
            }
        }
    }

    /** Loads the receipt of the order [orderId]. */
    suspend fun loadReceipt(orderId: Long?) {
        mutableState.update { it.copy(status = LoadingState) }
        when (val result = repository.fetchThird(orderId)) {
            is ApiSuccess<*> -> {
                mutableState.update { it.copy(status = SuccessState, receipt = result.value as? FuelingReceipt) }
                mutableEvents.emit(FuelLoaded)
            }
            is ApiError -> fail(result.failure)
        }
    }

    /** Saves the odometer [values] on the fueling session [sessionId]. */
    fun saveMileage(sessionId: Long?, values: HashMap<String, Any>) {
        viewModelScope.launch {
            mutableState.update { it.copy(status = LoadingState) }
            when (val result = repository.fetchWithParams(sessionId, values)) {
                is ApiSuccess<*> -> {
                    mutableState.update { it.copy(status = SuccessState) }
                    mutableEvents.emit(fuel.FuelMileageSaved)
                }
                is ApiError -> fail(result.failure)
            }
        }
    }

    fun fuelingReceiptLoader(orderId: Long?) {
        viewModelScope.launch { loadReceipt(orderId) }
    }
}
