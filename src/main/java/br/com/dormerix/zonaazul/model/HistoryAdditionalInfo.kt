package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One extra line of a history receipt: a title (shown upper-cased), its value and an optional
 * description that is hidden when null.
 */
@Parcelize
data class HistoryAdditionalInfo(
    val title: String? = null,
    val value: String? = null,
    val description: String? = null
) : Parcelable
