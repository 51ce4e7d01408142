/*
 * Routes edits from address form text fields to AddressFormViewModel, with mode picking the
 * target. Mode 0 goes to onValueChange, and modes 1 to 5 update complement, number, street,
 * neighborhood and city. Any other mode, including negatives, updates state.
 */
package parking.monthly.ui

import app.address.ui.AddressFormViewModel

class NovaReservaClickLambda(
    val callback: AddressFormViewModel,
    val mode: Int
) : Function1<Any?, Any?> {

    /**
     * Every mode casts the input to String, so a non-String value throws.
     */
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                callback.onValueChange(o as String)
                return Unit
            }

            1 -> {
                callback.update(complement = o as String)
                return Unit
            }

            // Only digits are kept; empty text, or text without digits, clears the number to null.
            2 -> {
                // Example: "12a-3" keeps 123. A digit run too long for a Long also makes
                // toLongOrNull return null.
                callback.update(
                    number = (o as String).filter { it.isDigit() }.toLongOrNull()
                )
                return Unit
            }

            3 -> {
                callback.update(street = o as String)
                return Unit
            }

            4 -> {
                callback.update(neighborhood = o as String)
                return Unit
            }

            5 -> {
                callback.update(city = o as String)
                return Unit
            }

            else -> {
                callback.update(state = o as String)
                return Unit
            }
        }
    }
}
