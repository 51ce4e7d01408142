package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One attribute of a garage plan shown in the plan's grid: a text and its icon URLs keyed by
 * theme.
 */
@Parcelize
data class AdditionalAttributes(
    val text: String? = null,
    val icon: Map<String, String>? = null
) : Parcelable
