package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a field or screen places its attachment ("type" such as split, float, wallpaper); every key
 * may be absent.
 */
@Serializable
data class Layout(
    val type: String? = null,
    val placement: String? = null,
    val attachment: Attachment? = null
)
