package br.com.dormerix.zonaazul.utils

import androidx.compose.runtime.mutableStateOf

import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.Typeform

/**
 * Global state store for the Typeform survey.
 */
object TypeformStore {
    /**
     * Compose state, so reading these in composables triggers recomposition on change.
     */
    val isActiveState = mutableStateOf(false)
    val isEnabledState = mutableStateOf(false)
    val selectedValueState = mutableStateOf<String?>(null)
    /** Whether the form screen shows its submit button; set once the field has a value. */
    val showSubmitButton = mutableStateOf(false)
    /** Whether the current choice field is picking more than one option. */
    val multiSelectActive = mutableStateOf(false)
    /** The running form session; null until a form is loaded. */
    val typeformState = mutableStateOf<Typeform?>(null)

    /** The same holder as [typeformState], under the name the form screens read it by. */
    val typeform get() = typeformState

    /**
     * Plain fields, not observable; changing them does not recompose anything.
     */
    var currentFieldKey: String? = null
    var currentField: Field? = null
    /** Id of the form the running session was started for. */
    var formId: String? = null
}
