package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One kind of parking credit the user holds: a type (REGULAR, BONUS, ...), how many credits are
 * left of it, and the texts shown for it in the balance lists. A quantity of 0 means credits of
 * that type must be bought before an activation.
 */
@Parcelize
data class OrderFunds(
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val quantity: Long? = null
) : Parcelable
