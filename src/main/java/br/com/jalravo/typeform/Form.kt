/*
 * Decodes a form from JSON with kotlinx.serialization; only id is required, and every other
 * property defaults to null, so an absent key decodes without error.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Form(
    val id: String,
    val title: String? = null,
    val language: String? = null,
    val fields: List<Field>? = null,
    val hidden: List<String>? = null,
    val variables: HashMap<String, JsonElement>? = null,
    val logic: List<Logic>? = null,
    val theme: Href? = null,
    val workspace: Href? = null,
    @SerialName("_links") val links: Links? = null,
    val settings: Settings? = null,
    @SerialName("cui_settings") val cuiSettings: CuiSettings? = null,
    @SerialName("welcome_screens") val welcomeScreens: List<Screen>? = null,
    @SerialName("thankyou_screens") val thankyouScreens: List<Screen>? = null,
    var child: Form? = null,
)
