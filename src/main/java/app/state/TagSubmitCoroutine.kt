package app.state

import api.ApiError
import api.ApiSuccess
import kotlinx.coroutines.flow.update

/**
 * Fetches the order by code. On success stores it and finishes the order;
 * on error emits an error event and resets the current screen.
 */
private suspend fun TagCheckoutViewModel.submitByCode(orderId: Long, code: String) {
    setLoadStatus(LoadingState)
    // With no repository the result is null, and the null branch leaves the loading status set
    // with no event or screen change.
    val tagOrder = repository?.fetchByCode(orderId = orderId, code = code)
    when (tagOrder) {
        is ApiSuccess -> {
            val orderFinish = tagOrder.value
            // The order is stored in state before onFinishOrder runs.
            _state.update { t -> t.copy(orderFinish = orderFinish) }
            onFinishOrder(orderFinish)
        }
        is ApiError -> {
            // A failure without a message still yields a non-null text for the event.
            _events.emit(ErrorEvent(tagOrder.failure, tagOrder.failure.message ?: "Unknown error occurred"))
            _state.update { t -> t.copy(currentScreen = ErrorState) }
        }
        null -> Unit
    }
}

/**
 * Fetches the dispute upload URL. On success stores it and emits a success event;
 * on error emits an error event and resets the current screen.
 */
private suspend fun TagCheckoutViewModel.submitByIdAndName(orderId: Long, code: String) {
    setLoadStatus(LoadingState)
    val tagOrder = repository?.fetchByIdAndName(orderId = orderId, tagName = code)
    when (tagOrder) {
        is ApiSuccess -> {
            val tagDisputeUploadUrl = tagOrder.value
            // Success also sets currentScreen to ErrorState, the same screen value the error
            // branch uses.
            _state.update { t -> t.copy(upload = tagDisputeUploadUrl, currentScreen = ErrorState) }
            _events.emit(TagPortabilitySuccess)
        }
        is ApiError -> {
            // The error event is emitted before the screen is changed to ErrorState.
            _events.emit(ErrorEvent(tagOrder.failure, tagOrder.failure.message ?: "Unknown error occurred"))
            _state.update { t -> t.copy(currentScreen = ErrorState) }
        }
        null -> Unit
    }
}
