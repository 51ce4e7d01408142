/*
 * Pairs a picture position with a hash string, both defaulting to null.
 */
package br.com.dormerix.zonaazul.model

data class VehiclePictureBody(
    val position: String? = null,
    val hash: String? = null
)
