/*
 * Pairs a tag serial number with a registration plate, both nullable.
 */
package br.com.dormerix.zonaazul.model

class CancelTagRequest(
        var serialNumber: String? = null,
        var registrationPlate: String? = null
)
