package app.tasks

import app.state.ErrorState
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A tag screen request run in the view model's scope. Kind 1 sends the portability of the order
 * [tagOrderId] with [body] (the e-mail and plates), showing the loading status meanwhile; the
 * status returns to loaded (ErrorState, the state loaded screens show) when the call ends, and a
 * sent portability emits TagSuccess. A null body sends nothing.
 */
class TagRequestTask(
    private val viewModel: TagCheckoutViewModel,
    private val tagOrderId: Long,
    private val body: TagPortabilityBody?,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val portability = body ?: return
                viewModel.setLoadStatus(LoadingState)
                val sent = viewModel.repository.submitPortability(tagOrderId, portability)
                viewModel.setLoadStatus(ErrorState)
                if (sent) viewModel.notifySuccess()
            }
        }
    }
}
