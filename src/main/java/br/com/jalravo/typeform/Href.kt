package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A link to another resource (theme, workspace, image).
 */
@Serializable
data class Href(
    val href: String? = null
)
