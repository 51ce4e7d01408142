/*
 * Serializable pair of a value type and a raw JSON value, both null by default.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class LogicDetailsValue(
    val type: LogicDetailsValueType? = null,
    val value: JsonElement? = null
)
