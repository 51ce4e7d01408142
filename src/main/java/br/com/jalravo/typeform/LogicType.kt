/*
 * Maps the JSON strings "field" and "hidden" to the two LogicType cases.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LogicType {
    @SerialName("field")
    FIELD,

    @SerialName("hidden")
    HIDDEN
}
