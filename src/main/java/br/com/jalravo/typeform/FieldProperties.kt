/*
 * Holds a form field's optional settings as a serializable data class, with @SerialName mapping
 * snake_case JSON keys to camelCase properties. Every property defaults to null, so decoding
 * accepts objects that omit any key. The fields list holds Field values, so a field can carry
 * nested fields.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class, equals and hashCode include the mutable buttonVisibilityMode, so changing it
 * alters the hash of an instance already stored in a hash-based set or map.
 */
@Serializable
data class FieldProperties(
    @SerialName("default_country_code")
    val defaultCountryCode: String? = null,
    val randomize: Boolean? = null,
    @SerialName("allow_multiple_selection")
    val allowMultipleSelection: Boolean? = null,
    val choices: List<FieldPropertyChoice>? = null,
    @SerialName("allow_other_choice")
    val allowOtherChoice: Boolean? = null,
    @SerialName("vertical_alignment")
    val verticalAlignment: Boolean? = null,
    @SerialName("alphabetical_order")
    val alphabeticalOrder: Boolean? = null,
    val separator: String? = null,
    val shape: String? = null,
    @SerialName("show_button")
    val showButton: Boolean? = null,
    @SerialName("show_labels")
    val showLabels: Boolean? = null,
    @SerialName("start_at_one")
    val startAtOne: Boolean? = null,
    val structure: String? = null,
    val steps: Int? = null,
    val supersized: Boolean? = null,
    @SerialName("button_text")
    val buttonText: String? = null,
    @SerialName("hide_marks")
    val hideMarks: Boolean? = null,
    val description: String? = null,
    val fields: List<Field>? = null,
    val labels: FieldPropertyLabels? = null,
    val price: FieldPropertyPrice? = null,
    val currency: String? = null,
    // The only mutable property; may be changed after the properties are created.
    var buttonVisibilityMode: ButtonVisibilityMode? = null
)
