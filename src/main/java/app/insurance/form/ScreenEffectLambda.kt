/*
 * Runs one request for a FormViewModel: case 0 loads the insurer list, and any other case submits
 * the map built by buildMap. It first sets the owner's state to loading and then calls the
 * repository. On success it stores the list or the returned insurer and sets the idle status, and
 * a successful submit also emits DashboardViewUpdate. On an error it emits an ErrorState and still
 * returns the screen to idle.
 */
package app.insurance.form

import api.ApiError
import api.ApiSuccess
import br.com.dormerix.zonaazul.model.Insurer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import status.ScreenStatus

class ScreenEffectLambda(
    private val caseId: Int,
    private val owner: FormViewModel
) {
    // caseId 0 loads the insurer list, any other value submits the form
    suspend fun run() {
        if (caseId == 0) {
            execute(owner.state, owner.responseFlow, LoadingStatus, IdleStatus)
        } else {
            execute(owner.state, owner.responseFlow, LoadingStatus, IdleStatus)
        }
    }

    private suspend fun execute(
        stateFlow: MutableStateFlow<ViewState>,
        eventFlow: MutableSharedFlow<InsurerSavedState?>,
        loadingState: ScreenStatus,
        successState: ScreenStatus
    ) {
        stateFlow.update { currentState ->
            currentState.copy(state = loadingState)
        }

        // When the repository is null, job is null and the null branch below makes no further
        // change.
        val job = if (caseId == 0) {
            owner.repository?.loadInsurers()
        } else {
            owner.repository?.submitForm(owner.buildMap())
        }

        when (job) {
            is ApiSuccess -> {
                if (caseId == 0) {
                    // The success payload is read by case: a list of Insurer when loading, a
                    // single Insurer when submitting.
                    val insurers = job.data as List<Insurer>
                    stateFlow.update { currentState ->
                        currentState.copy(
                            list = insurers,
                            state = successState
                        )
                    }
                } else {
                    val insurer = job.data as Insurer
                    stateFlow.update { currentState ->
                        currentState.copy(
                            insurer = insurer,
                            state = successState
                        )
                    }
                    // The dashboard update is emitted only after the saved insurer is in the
                    // state, so collectors see it there.
                    eventFlow.emit(DashboardViewUpdate)
                }
            }
            is ApiError -> {
                val failure = job.failure
                val message = if (caseId == 0) {
                    failure.message ?: "Unknown error occurred"
                } else {
                    failure.message ?: "Unknown error occurred"
                }
                // The error goes out as an event on the shared flow, and the state update after it
                // takes the screen out of loading.
                eventFlow.emit(ErrorState(failure, message))
                stateFlow.update { currentState ->
                    currentState.copy(state = successState)
                }
            }
            null -> {
            }
        }
    }
}
