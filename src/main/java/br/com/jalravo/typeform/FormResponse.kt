package br.com.jalravo.typeform

import kotlinx.serialization.Serializable

/**
 * The form API's answer: data is the form JSON in Base64; generateUrl, when present, is where
 * upload URLs are requested; fallbackUrl is opened when the form cannot be shown.
 */
@Serializable
data class FormResponse(
    val data: String? = null,
    val generateUrl: String? = null,
    val fallbackUrl: FallbackUrl? = null
)
