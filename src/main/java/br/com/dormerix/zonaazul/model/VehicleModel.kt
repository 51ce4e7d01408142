/*
 * A Parcelable vehicle model id and name, either of which may be null.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleModel(
        val id: Long?,
        val name: String?
) : Parcelable
