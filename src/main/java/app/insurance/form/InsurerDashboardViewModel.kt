package app.insurance.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiError
import api.ApiSuccess
import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.InsurerQuoteBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import e5.ApiRepository
import insurer.InsurerDashboardFailure
import insurer.InsurerDashboardSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import status.ScreenStatus
import viewmodel.InsurerDashboardContent
import viewmodel.InsurerDashboardUiState
import viewmodel.NotifyMeRequest

/**
 * Insurer dashboard: loads the insurer home of the session's vehicle whenever its plate changes
 * and again when [setFlag] asks for a reload; outcomes are sent on [events]. "forceQuotation" in
 * the saved state handle is passed on to the load.
 */
class InsurerDashboardViewModel(
    private val repository: ApiRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val mutableUiState = MutableStateFlow(InsurerDashboardUiState())
    val uiState: StateFlow<InsurerDashboardUiState> = mutableUiState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<InsurerDashboardState>()
    val events: SharedFlow<InsurerDashboardState> = mutableEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            mutableUiState.map { it.vehicle?.registrationPlate }.distinctUntilChanged().collect { plate ->
                if (plate != null) load(plate)
            }
        }
    }

    private suspend fun load(plate: String) {
        mutableUiState.update { it.copy(status = LoadingStatus) }
        val force = savedStateHandle.get<Boolean>("forceQuotation") ?: false
        when (val result = repository.getInsurerDashboard(plate, force)) {
            is ApiSuccess -> {
                val dashboard = result.value
                mutableUiState.update {
                    it.copy(
                        status = IdleStatus,
                        content = InsurerDashboardContent(
                            title = it.content?.title,
                            vehicle = it.content?.vehicle ?: dashboard?.vehicle?.toModelValue(),
                            dashboard = dashboard
                        )
                    )
                }
                mutableEvents.emit(InsurerDashboardSuccess)
            }
            is ApiError -> {
                mutableUiState.update { it.copy(status = IdleStatus) }
                mutableEvents.emit(InsurerDashboardFailure(result.failure))
            }
        }
    }

    /**
     * The vehicle model a quotation starts with; null goes back to the model of the dashboard's
     * vehicle.
     */
    fun selectVehicle(model: VehicleModelValue?) {
        mutableUiState.update {
            val content = it.content ?: InsurerDashboardContent()
            it.copy(content = content.copy(vehicle = model ?: content.dashboard?.vehicle?.toModelValue()))
        }
    }

    /** Raised when a screen opened from the dashboard changed its data; the dashboard reloads. */
    fun setFlag(reload: Boolean) {
        mutableUiState.update { it.copy(reload = reload) }
        val plate = uiState.value.vehicle?.registrationPlate
        if (reload && plate != null) {
            viewModelScope.launch {
                load(plate)
                mutableUiState.update { it.copy(reload = false) }
            }
        }
    }

    /** Sets the dashboard's status (waiting for the insurance chat, chat answered ...). */
    fun dispatch(status: ScreenStatus) {
        mutableUiState.update { it.copy(status = status) }
    }

    /** Sends the user's request to be told when insurance is offered for the vehicle; once taken, the dashboard says so. */
    fun notifyMeWhenAvailable(vehicle: Vehicle?, cepLocation: String?) {
        val request = NotifyMeRequest(vehicle ?: uiState.value.vehicle, cepLocation)
        viewModelScope.launch {
            when (val result = repository.submitUserQuote(InsurerQuoteBody(request.vehicle?.registrationPlate, null, cepLocation))) {
                is ApiSuccess -> mutableUiState.update { it.copy(notifyMe = request) }
                is ApiError -> mutableEvents.emit(InsurerDashboardFailure(result.failure))
            }
        }
    }

    private fun Vehicle.toModelValue(): VehicleModelValue =
        VehicleModelValue(
            text = listOfNotNull(brand, model).joinToString(" ").ifEmpty { null },
            manufactureYear = year,
            idFipe = externalVersionId,
            modelYear = year,
            model = model,
            version = version,
            imageUrl = imageUrl
        )
}
