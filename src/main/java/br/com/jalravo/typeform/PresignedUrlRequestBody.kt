/*
 * Request body with content type and file name, written under snake_case JSON keys.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PresignedUrlRequestBody(
    @SerialName("content_type")
    val contentType: String?,
    @SerialName("file_name")
    val filename: String?
)
