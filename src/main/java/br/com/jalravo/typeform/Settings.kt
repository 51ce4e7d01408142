package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Form settings; every key may be absent.
 */
@Serializable
data class Settings(
    val language: String? = null,
    @SerialName("is_public")
    val isPublic: Boolean? = null,
    @SerialName("show_progress_bar")
    val showProgressBar: Boolean? = null,
    val meta: SettingsMeta? = null
)
