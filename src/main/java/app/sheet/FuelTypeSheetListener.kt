package app.sheet

import br.com.dormerix.zonaazul.model.FuelType

/**
 * Told which fuel type was picked in a [FuelTypeSheet]: on a tap on a pill (the sheet shown, on
 * the event bus) and on the confirm button (after hide(), which takes it off the bus); null when
 * the confirm button is pressed with nothing picked.
 */
fun interface FuelTypeSheetListener {
    fun onFuelTypeSelected(fuelType: FuelType?)
}
