package br.com.dormerix.zonaazul.model

/**
 * Where a vehicle picture is uploaded: the target [url], and the [hash] that names the uploaded
 * file when the picture is then registered on the vehicle.
 */
data class UploadUrl(
    val url: String? = null,
    val hash: String? = null
)
