package insurer

import br.com.dormerix.zonaazul.model.MessageResult
import failure.BaseFailure

/** Outcome of contracting an assistance package, sent on the checkout view model's event flow. */
abstract class AssistanceCheckoutState

/** The order was accepted; message is the server's confirmation (title and message). */
data class AssistanceCheckoutSuccess(val message: MessageResult?) : AssistanceCheckoutState()

/** The order or the package load failed. */
data class AssistanceCheckoutFailure(val error: BaseFailure) : AssistanceCheckoutState()
