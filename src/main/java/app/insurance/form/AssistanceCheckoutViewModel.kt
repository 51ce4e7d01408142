package app.insurance.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.ApiError
import api.ApiSuccess
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import e5.ApiRepository
import insurer.AssistanceCheckoutFailure
import insurer.AssistanceCheckoutState
import insurer.AssistanceCheckoutSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import viewmodel.AssistanceCheckoutViewState

/**
 * Assistance checkout: loads the offered package, contracts it, and reports the order's outcome
 * on [events]. The screen's extras are in the saved state handle; "type" is the assistance type
 * the pre-checkout is asked for.
 */
class AssistanceCheckoutViewModel(
    private val repository: ApiRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(AssistanceCheckoutViewState())
    val viewState: StateFlow<AssistanceCheckoutViewState> = mutableViewState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<AssistanceCheckoutState>()
    val events: SharedFlow<AssistanceCheckoutState> = mutableEvents.asSharedFlow()

    /** Loads the package; a negative id (no extra) asks for the default package. */
    suspend fun getAssistance(packageId: Long) {
        mutableViewState.update { it.copy(status = LoadingStatus) }
        val type = savedStateHandle.get<String>("type") ?: ""
        when (val result = repository.getAssistancePreCheckout(packageId.takeIf { it >= 0 }, type)) {
            is ApiSuccess -> mutableViewState.update { it.copy(status = IdleStatus, assistance = result.value) }
            is ApiError -> {
                mutableViewState.update { it.copy(status = IdleStatus) }
                mutableEvents.emit(AssistanceCheckoutFailure(result.failure))
            }
        }
    }

    /** Contracts the package; success carries the server's confirmation message. */
    suspend fun contract(request: AssistanceOrderRequest) {
        mutableViewState.update { it.copy(status = LoadingStatus) }
        val result = repository.createAssistanceOrder(request)
        mutableViewState.update { it.copy(status = IdleStatus) }
        when (result) {
            is ApiSuccess -> mutableEvents.emit(AssistanceCheckoutSuccess(result.value))
            is ApiError -> mutableEvents.emit(AssistanceCheckoutFailure(result.failure))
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
