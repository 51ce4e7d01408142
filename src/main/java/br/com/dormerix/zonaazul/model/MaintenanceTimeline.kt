/*
 * Immutable Parcelable holder for a nullable MaintenanceItem list, a page count and an alerts
 * flag; omitted arguments give null, except alertsEnabled, which defaults to false.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MaintenanceTimeline(
        val totalPages: Int? = null,
        val alertsEnabled: Boolean? = false,
        val timeline: List<MaintenanceItem>? = null
) : Parcelable
