package app.insurance.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.ApiError
import api.ApiSuccess
import e5.ApiRepository
import insurer.HiredAssistanceFailure
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import viewmodel.HiredAssistanceViewState

/**
 * Hired assistance: loads the assistance contracted for a plate; failures are sent on [events].
 */
class HiredAssistanceViewModel(
    private val repository: ApiRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(HiredAssistanceViewState())
    val viewState: StateFlow<HiredAssistanceViewState> = mutableViewState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<HiredAssistanceState>()
    val events: SharedFlow<HiredAssistanceState> = mutableEvents.asSharedFlow()

    /** Loads the hired assistance of the plate; without a plate nothing is requested. */
    suspend fun getUsageHiredAssistance(registrationPlate: String?) {
        if (registrationPlate == null) return
        mutableViewState.update { it.copy(status = LoadingStatus) }
        when (val result = repository.getHiredAssistance(registrationPlate)) {
            is ApiSuccess -> mutableViewState.update { it.copy(status = IdleStatus, hiredAssistance = result.value) }
            is ApiError -> {
                mutableViewState.update { it.copy(status = IdleStatus) }
                mutableEvents.emit(HiredAssistanceFailure(result.failure))
            }
        }
    }

    /** Loads the user's insurances; a failure leaves the list as it was. */
    suspend fun getPaidInsurances() {
        val result = repository.loadInsurers()
        if (result is ApiSuccess) {
            mutableViewState.update { it.copy(paidInsurances = result.value) }
        }
    }
}
