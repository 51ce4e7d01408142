/*
 * Parcelable title/subtitle pair; both fields default to null if omitted.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Warning(
        val title: String? = null,
        val subtitle: String? = null
) : Parcelable
