package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logic details location type
 *
 */
@Serializable
enum class LogicDetailsToType {
    /**
     * Field
     */
    @SerialName("field")
    FIELD,

    /**
     * Hidden fields
     */
    @SerialName("hidden")
    HIDDEN,

    /**
     * Thank you screen
     */
    @SerialName("thankyou")
    THANKYOU,
}
