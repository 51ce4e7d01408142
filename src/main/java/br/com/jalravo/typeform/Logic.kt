package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The logic of one field (type FIELD, ref names the field) or of the hidden fields (type HIDDEN,
 * no ref); actions run in order.
 */
@Serializable
data class Logic(
    val type: LogicType? = null,
    val ref: String? = null,
    val actions: List<LogicAction>? = null
)
