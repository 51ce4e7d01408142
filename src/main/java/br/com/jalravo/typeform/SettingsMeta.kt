/*
 * Serializable metadata settings; every field is nullable and defaults to null, so absent JSON
 * keys decode without error.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SettingsMeta(
    val title: String? = null,
    @SerialName("allow_indexing")
    val allowIndexing: Boolean? = null,
    val description: String? = null,
    val image: Href? = null
)
