/*
 * Holds a month with a numeric value and its preformatted text, all optional, and is Parcelable
 * through @Parcelize.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class NextMonth(
    val month: String? = null,
    val value: Long? = null,
    val formattedValue: String? = null,
) : Parcelable
