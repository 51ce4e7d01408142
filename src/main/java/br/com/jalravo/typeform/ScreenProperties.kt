/*
 * Holds optional screen settings (button, redirect, share icons, description), serialized with
 * kotlinx.serialization under snake_case JSON keys.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any of these keys still decodes.
 */
@Serializable
data class ScreenProperties(
    @SerialName("show_button") val showButton: Boolean? = null,
    @SerialName("button_text") val buttonText: String? = null,
    @SerialName("button_mode") val buttonMode: PropertiesButtonMode? = null,
    @SerialName("redirect_url") val redirectUrl: String? = null,
    @SerialName("share_icons") val shareIcons: Boolean? = null,
    @SerialName("description") val description: String? = null,
)
