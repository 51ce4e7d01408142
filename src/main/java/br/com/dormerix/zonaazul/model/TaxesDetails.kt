/*
 * Holds an optional title and an optional TableItem list, parceled by Parcelize.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxesDetails(
    val title: String?,
    val items: List<TableItem>?
) : Parcelable
