package vehicle.form

import br.com.dormerix.zonaazul.model.FuelType

/**
 * What the vehicle form holds while the user edits it. Every text field is kept as typed, empty
 * when untouched (year and hasInsurance too, as text), so the view model can tell an empty field
 * from one the vehicle filled in; fuelTypes stays null until a list is chosen or loaded.
 */
data class FormData(
    val plate: String = "",
    val type: String = "",
    val model: String = "",
    val year: String = "",
    val version: String = "",
    val versionId: String = "",
    val fuelTypes: List<FuelType>? = null,
    val state: String = "",
    val renavam: String = "",
    val ownersDocument: String = "",
    // brand and model joined for display, e.g. "Fiat Uno"
    val modelName: String = "",
    val hasInsurance: String = "",
)
