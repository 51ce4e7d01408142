/*
 * Sends a tag checkout body through the view model's repository and turns each result into updates
 * of the shared _state flow and events on _events. Each method first marks the screen as Loading.
 * On success it stores the returned data; on failure it emits an ErrorEvent, then switches the
 * screen to Error. Both are suspend functions, so they must run inside a coroutine.
 */
package app.state

import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TaxCheckout
import api.ApiError
import api.ApiSuccess
import kotlinx.coroutines.flow.update

class CheckoutSubmitLambda(
    private val viewModel: TagCheckoutViewModel,
    private val body: TagCheckoutBody,
) {
    suspend fun submit() {
        val state = viewModel._state
        viewModel.setLoadStatus(CheckoutScreen.Loading)
        // A null repository makes this safe call yield null, which takes the null branch and
        // returns with the screen left on Loading.
        when (val result = viewModel.repository?.submitCheckout(body)) {
            is ApiSuccess<TagOrderFinish> -> {
                state.update { it.copy(orderFinish = result.value) }
                TagCheckoutViewModel.handleOrderFinish(
                    viewModel = viewModel,
                    finish = result.value
                )
            }

            is ApiError -> {
                // A failure without a message falls back to fixed text, so ErrorEvent always gets
                // a non-null string.
                val message = result.error.message ?: "Unknown error occurred"
                viewModel._events.emit(
                    ErrorEvent(
                        errorEvent = result.error,
                        message = message
                    )
                )
                state.update { it.copy(currentScreen = CheckoutScreen.Error) }
            }

            null -> return
        }
    }

    suspend fun checkTag() {
        val state = viewModel._state
        viewModel.setLoadStatus(CheckoutScreen.Loading)
        when (val result = viewModel.repository?.checkoutTag(body)) {
            is ApiSuccess<TaxCheckout?> -> {
                val tax = result.value
                // True only when a tax is returned and its needsPayment is exactly false. A null
                // tax, or a needsPayment that is null or true, gives false. For example, tax =
                // null sets the Error screen and emits TagPortabilitySuccess.
                val hasPreCheckout = tax != null && tax.needsPayment == false
                state.update {
                    it.copy(
                        preCheckout = tax,
                        currentScreen = if (hasPreCheckout) {
                            CheckoutScreen.Loading
                        } else {
                            CheckoutScreen.Error
                        }
                    )
                }
                viewModel._events.emit(
                    if (hasPreCheckout) {
                        CheckoutEvent.TagCheckoutRetry
                    } else {
                        CheckoutEvent.TagPortabilitySuccess
                    }
                )
            }

            is ApiError -> {
                val message = result.error.message ?: "Unknown error occurred"
                viewModel._events.emit(
                    ErrorEvent(
                        errorEvent = result.error,
                        message = message
                    )
                )
                state.update { it.copy(currentScreen = CheckoutScreen.Error) }
            }

            null -> return
        }
    }
}
