package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A welcome or thank-you screen; only ref is required.
 */
@Serializable
data class Screen(
    val id: String? = null,
    val ref: String,
    val title: String? = null,
    val properties: ScreenProperties? = null,
    val attachment: Attachment? = null,
    val layout: Layout? = null
)
