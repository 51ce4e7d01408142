package vehicle.form

import br.com.dormerix.zonaazul.model.Vehicle

/**
 * State of the vehicle form screen: the vehicle being edited (null for a new one), the form's
 * fields, the states (UF) offered, and whether the form may be saved.
 *
 * loading is set while the selected state is one of ownersDocumentStates, the states that require
 * a valid owner's document (CPF or CNPJ).
 */
data class FormUiState(
    val vehicle: Vehicle? = null,
    val formData: FormData = FormData(),
    val states: List<String>? = null,
    val ownersDocumentStates: List<String>? = null,
    val loading: Boolean = false,
    val isValid: Boolean = false,
    /** The vehicle types offered by the edit screen's type sheet; null until loaded. */
    val vehicleTypes: List<br.com.dormerix.zonaazul.model.VehicleType>? = null,
)
