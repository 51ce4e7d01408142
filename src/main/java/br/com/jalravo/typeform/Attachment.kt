package br.com.jalravo.typeform

import kotlinx.serialization.Serializable

/**
 * Media attached to a field or screen: type names the kind (image, video) and href is where it
 * is loaded from; both may be absent.
 */
@Serializable
data class Attachment(
  val type: String? = null,
  val href: String? = null
)
