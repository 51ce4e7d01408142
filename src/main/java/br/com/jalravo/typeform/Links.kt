package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The form's "_links"; display is the public URL of the form.
 */
@Serializable
data class Links(
    val display: String? = null
)
