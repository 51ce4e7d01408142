package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * One revision of the maintenance timeline: its id (null while not saved), the revision date, the
 * odometer reading and the car parts reviewed.
 */
@Keep
@Parcelize
data class MaintenanceItem(
        val id: Long? = null,
        val date: Date? = null,
        val odometer: Long? = null,
        val alertEnabled: Boolean? = false,
        val items: List<CarPartReview>? = null
) : Parcelable
