package br.com.jalravo.typeform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Logic details location
 *
 * @property type `Type` can be [LogicDetailsToType.HIDDEN], [LogicDetailsToType.FIELD], or [LogicDetailsToType.THANKYOU].
 * @property value Reference of the location respondents are sent to.
 */
@Serializable
data class LogicDetailsTo(
    val type: LogicDetailsToType? = null,
    val value: JsonElement? = null
)
