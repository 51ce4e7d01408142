package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One answered field in a submission; value is the answer as JSON (text, number, list, object).
 */
@Serializable
data class SubmitAnswer(
    val id: String,
    @SerialName("form_id")
    val formId: String? = null,
    val title: String? = null,
    val ref: String,
    val type: String? = null,
    val required: Boolean? = null,
    val value: JsonElement? = null
)
