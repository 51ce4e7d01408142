package br.com.jalravo.typeform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Logic details target
 *
 * @property type always [LogicDetailsTargetType.VARIABLE]
 * @property value Reference of the targeted variable
 */
@Serializable
data class LogicDetailsTarget(
    val type: LogicDetailsTargetType? = null,
    val value: JsonElement? = null
)
