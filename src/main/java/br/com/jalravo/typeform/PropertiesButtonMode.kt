package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the thank-you screen button does: reload the form or open redirect_url.
 */
@Serializable
enum class PropertiesButtonMode {
    @SerialName("reload")
    RELOAD,
    @SerialName("redirect")
    REDIRECT
}
