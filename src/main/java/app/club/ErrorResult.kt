/*
 * An error ClubState holding a nullable failure and a message, printed as Error(...).
 */
package app.club

import failure.BaseFailure

data class ErrorResult(
    val errorEvent: BaseFailure?,
    val message: String
) : ClubState() {
    override fun toString(): String = "Error(errorEvent=$errorEvent, message=$message)"
}
