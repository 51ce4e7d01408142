/*
 * Holds a form field's validation limits, deserialized by kotlinx.serialization from snake_case
 * JSON keys into camelCase properties.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only required must appear in the JSON; each absent limit defaults to null.
 */
@Serializable
data class FieldValidations(
        val required: Boolean,
        @SerialName("max_length")
        val maxLength: Int? = null,
        @SerialName("max_value")
        val maxValue: Int? = null,
        @SerialName("min_value")
        val minValue: Int? = null,
        @SerialName("max_selection")
        val maxSelection: Int? = null,
        @SerialName("min_selection")
        val minSelection: Int? = null,
)
