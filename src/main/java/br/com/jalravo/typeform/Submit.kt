/*
 * Serializable submission payload combining form, hidden values, variables, answers and a library
 * version string.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * No property has a default, so decoding needs every key present.
 */
@Serializable
data class Submit(
    val form: SubmitForm,
    val hidden: Map<String, String>,
    val variables: Map<String, JsonElement>,
    val answers: List<SubmitAnswer>,
    val libVersion: String
)
