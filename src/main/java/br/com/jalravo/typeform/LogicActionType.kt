package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logic action kinds; only JUMP and SET are acted on.
 */
@Serializable
enum class LogicActionType {
    @SerialName("jump")
    JUMP,
    @SerialName("add")
    ADD,
    @SerialName("subtract")
    SUBTRACT,
    @SerialName("multiply")
    MULTIPLY,
    @SerialName("divide")
    DIVIDE,
    @SerialName("set")
    SET
}
