package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logic details target type
 *
 */
@Serializable
enum class LogicDetailsTargetType {
    /**
     * Variable
     */
    @SerialName("variable")
    VARIABLE,
}
