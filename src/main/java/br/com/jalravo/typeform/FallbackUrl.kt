/*
 * Serializable action and data strings, both optional and null when absent.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.Serializable

@Serializable
data class FallbackUrl (
    val action: String? = null,
    val data: String? = null,
)
