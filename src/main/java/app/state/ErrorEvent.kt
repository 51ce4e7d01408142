/*
 * Checkout event pairing an optional failure with a message; toString prints it as Error(...).
 */
package app.state

import failure.BaseFailure

data class ErrorEvent(
    val errorEvent: BaseFailure?,
    val message: String,
) : CheckoutEvent() {
    override fun toString(): String {
        return "Error(errorEvent=$errorEvent, message=$message)"
    }
}
