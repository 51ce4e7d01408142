/*
 * Draws one vehicle row of a lazy list by index and shows it as selected when the current view
 * state holds a vehicle with the same id. Taps are passed on to the view model.
 */
package app.tag.ui

import app.state.TagCheckoutViewModel
import app.state.ZalreLorViewState

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import br.com.dormerix.zonaazul.model.Vehicle

import app.ui3.VehicleRadioItem

class VehicleItemContent(
    val vehicles: List<Vehicle>,
    val selector: TagCheckoutViewModel,
    val selectionState: State<ZalreLorViewState>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the bounds of vehicles.
        val vehicle = vehicles[index]
        // Matching is by getId, not by object identity. Reading the state here recomposes the row
        // when the selection changes.
        val isSelected = selectionState.value.selectedVehicles.any { it.getId() == vehicle.getId() }
        VehicleRadioItem(vehicle, isSelected, { selector.onVehicleSelected(it) })
    }
}
