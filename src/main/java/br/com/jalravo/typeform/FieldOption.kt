/*
 * Serializable record with one optional label, null when absent.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.Serializable

@Serializable
public data class FieldOption(
    val label: String? = null
)
