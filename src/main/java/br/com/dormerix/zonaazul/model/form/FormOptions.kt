/*
 * Carries the option lists for address types and public place types, parcelled by Parcelize.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FormOptions(
    val addressType: List<FormOption>?,
    val publicPlaceType: List<FormOption>?
) : Parcelable
