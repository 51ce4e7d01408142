package br.com.dormerix.zonaazul.utils

import androidx.compose.runtime.mutableStateOf

import br.com.jalravo.typeform.Field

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

    /**
     * Plain fields, not observable; changing them does not recompose anything.
     */
    var currentFieldKey: String? = null
    var currentField: Field? = null
}
