package parking.monthly.ui

import app.address.ui.AddressFormViewModel

/**
 * mode selects which address field the incoming String updates; every mode other than 0 to 5
 * updates the state field.
 */
class NovaReservaClickLambda(
    val callback: AddressFormViewModel,
    val mode: Int
) : Function1<Any?, Any?> {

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

            // Empty text clears the number to null; any non-numeric text throws
            // NumberFormatException from parseLong.
            2 -> {
                callback.update(
                    number = if ((o as String).length > 0) java.lang.Long.parseLong(o) else null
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
