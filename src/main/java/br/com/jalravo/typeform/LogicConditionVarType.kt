/*
 * Lists the operand kinds a condition variable may carry, each decoded from the lowercase string
 * in its SerialName.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LogicConditionVarType {
    @SerialName(value = "field") FIELD,
    @SerialName(value = "hidden") HIDDEN,
    @SerialName(value = "variable") VARIABLE,
    @SerialName(value = "constant") CONSTANT,
    @SerialName(value = "end") END,
    @SerialName(value = "choice") CHOICE
}
