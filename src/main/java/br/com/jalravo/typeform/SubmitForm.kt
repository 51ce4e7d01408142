package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The form part of a submission.
 */
@Serializable
data class SubmitForm(
    val id: String,
    val title: String? = null
)
