/*
 * Parcelable vehicle type record whose fields all default to null, so construction needs no
 * arguments.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleType(
        val image: Map<String, String?>? = null,
        val vehicleTypeId: Int? = null,
        val type: String? = null,
        val description: String? = null
) : Parcelable
