/*
 * Immutable ticket data with string dates, a Float amount, an image string map and Help, all
 * nullable.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Ticket(
    val title: String?,
    val startDate: String?,
    val endDate: String?,
    val amount: Float?,
    val image: Map<String, String>?,
    val help: Help?
) : Parcelable
