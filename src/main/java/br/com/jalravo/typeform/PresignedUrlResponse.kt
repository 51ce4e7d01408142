package br.com.jalravo.typeform

import kotlinx.serialization.Serializable

/**
 * A presigned upload URL returned for a file name and MIME type.
 */
@Serializable
data class PresignedUrlResponse(
    val url: String? = null
)
