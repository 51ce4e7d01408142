/*
 * Holds serializable avatar and typing-emulation settings, mapping snake_case keys through
 * SerialName; every field is optional and defaults to null when absent.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CuiSettings (
    val avatar: String? = null,
    @SerialName("is_typing_emulation_disabled")
    val isTypingEmulationDisabled: Boolean? = null,
    @SerialName("typing_emulation_speed")
    val typingEmulationSpeed: String? = null,
)
