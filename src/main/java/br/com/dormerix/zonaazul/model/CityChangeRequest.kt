/*
 * Bundles an optional id with optional latitude, longitude and accuracy.
 */
package br.com.dormerix.zonaazul.model

data class CityChangeRequest(val id: String?, val lat: Double?, val lng: Double?, val accuracy: Float?)
