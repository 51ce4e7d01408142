/*
 * Holds one condition: an optional operator plus raw, undecoded JSON operands.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class LogicCondition(val op: LogicConditionOperator? = null, val vars: List<JsonElement>? = null)
