/*
 * Pairs an optional operand kind with a raw JSON value; either may be absent.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class LogicConditionVar(val type: LogicConditionVarType? = null, val value: JsonElement? = null)
