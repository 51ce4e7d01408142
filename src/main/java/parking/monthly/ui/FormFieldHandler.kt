/*
 * Routes a text field's new value into the address form view model, with mode choosing the field:
 * 0 goes to onCepChanged and the others each update one field through updateState. Every mode
 * casts the value to String.
 */
package parking.monthly.ui

import app.address.ui.AddressFormViewModel

class FormFieldHandler(
    private val mode: Int,
    private val callback: AddressFormViewModel) :
    (Any?) -> Unit {

    override operator fun invoke(obj: Any?) {
        when (mode) {
            0 -> this.callback.onCepChanged(obj as String)
            1 -> this.callback.updateState(
                streetName = obj as String
            )
            2 -> {
                val stPath = obj as String
                this.callback.updateState(
                    zipCode = if (stPath.isNotEmpty()) {stPath.filter { it.isDigit() }.toLongOrNull()} else {null}
                )
            }
            3 -> {
                val stPath = obj as String
                this.callback.updateState(
                    streetNumber = stPath
                )
            }
            4 -> this.callback.updateState(
                district = obj as String
            )
            5 -> this.callback.updateState(
                neighborhood = obj as String
            )
            else -> {
                val str = obj as String
                this.callback.updateState(
                    city = str
                )
            }
        }
    }
}
