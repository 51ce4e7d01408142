/*
 * Enum with one case, written to and read from JSON as "constant".
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LogicDetailsValueType {
    @SerialName("constant")
    CONSTANT
}
