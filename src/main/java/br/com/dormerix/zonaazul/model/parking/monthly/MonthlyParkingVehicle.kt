/*
 * Vehicle data for monthly parking: every field is nullable and defaults to null, and @Parcelize
 * generates the Parcelable code.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MonthlyParkingVehicle(
    val id: Long? = null,
    val registrationPlate: String? = null,
    val type: String? = null,
    val image: Map<String, String>? = null,
    val brandImage: Map<String, String>? = null,
) : Parcelable
