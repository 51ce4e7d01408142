/*
 * Garage data that a PageContent.MigrationItem wraps; every field is optional with a null default,
 * and @Parcelize makes it Parcelable.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingGarage(
    val garageId: Int? = null,
    val id: Int? = null,
    val name: String? = null,
    val address: String? = null,
    val migrationInfo: String? = null,
) : Parcelable
