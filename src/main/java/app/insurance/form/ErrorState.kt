/*
 * An error event that carries an optional failure and the message to show for it.
 */
package app.insurance.form

import failure.BaseFailure

data class ErrorState(
    val errorEvent: BaseFailure?,
    val message: String
) : InsurerSavedState() {
    override fun toString(): String = "Error(errorEvent=$errorEvent, message=$message)"
}
