package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A vehicle model found in the FIPE table search of the insurance quote: its brand, the
 * "brand model" text shown to the user and the FIPE model ids it groups. It is passed between the
 * quote screens, so it is Parcelable.
 */
@Parcelize
data class FipeVehicleModel(
    val brandId: Long? = null,
    val brandModel: String? = null,
    val modelIds: List<Long>? = null
) : Parcelable
