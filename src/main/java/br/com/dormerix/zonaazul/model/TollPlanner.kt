/*
 * Mutable route data in which only distance is nullable; Parcelize writes each field, including
 * the Toll list.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TollPlanner(
    var summary: String,
    var distance: Long?,
    var startAddress: String,
    var endAddress: String,
    var polyline: String,
    var tolls: List<Toll>
): Parcelable
