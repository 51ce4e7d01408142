package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a field's continue button shows: always, only after the user has answered, or never.
 */
@Serializable
enum class ButtonVisibilityMode {
    ALWAYS_VISIBLE,
    VISIBLE_AFTER_INTERACTION,
    ALWAYS_INVISIBLE
}
