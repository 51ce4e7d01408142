package app.data

import androidx.compose.runtime.MutableState
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.InsurerAddress

/**
 * The form-wide values and callbacks that a nested field (e.g. the fields inside a FIELDSET
 * choice) needs to be rendered like a top-level form field.
 */
data class FormData(
    val onSelect: ((FormField, String) -> Unit)? = null,
    val onFieldChange: ((String, String, String) -> Unit)? = null,
    val onTextChange: ((String, String) -> Unit)? = null,
    val values: MutableMap<String, Any>? = null,
    val visibility: MutableMap<String, Boolean>? = null,
    val addressState: MutableState<InsurerAddress?>? = null,
    val vehicleState: MutableState<Vehicle?>? = null,
    val onFieldSelected: ((String) -> Unit)? = null,
)
