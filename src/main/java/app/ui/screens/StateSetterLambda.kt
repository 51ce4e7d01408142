/*
 * Writes a callback's value into a shared MutableState, with mode choosing how. Mode 0 keeps the
 * running maximum of a layout's height, mode 1 stores a Vehicle that may be null, and any other
 * mode stores a String.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

import br.com.dormerix.zonaazul.model.Vehicle

class StateSetterLambda(
    val state: MutableState<Any?>,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Keeps the largest measured height seen so far.
                val coordinates = value as LayoutCoordinates
                // state must already hold a Number, or the cast throws. For example, a stored 120
                // and a new height of 140 store 140, while a new height of 96 leaves 120.
                state.value = maxOf((state.value as Number).toInt(), coordinates.size.height)
            }
            1 -> {
                val vehicle = value as Vehicle?
                state.value = vehicle
            }
            else -> {
                val text = value as String
                state.value = text
            }
        }
    }
}
