package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of a taxes details table: a label and the value shown beside it; either may be null.
 */
@Parcelize
data class TableItem(
    val title: String?,
    val value: String?
) : Parcelable
