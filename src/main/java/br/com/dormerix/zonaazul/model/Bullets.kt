/*
 * Holds a labelled value with an optional icon URL or Icon; it is Parcelable through @Parcelize,
 * but as a plain class it has no data-class equality.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class Bullets(
    val name: String? = null,
    val value: String? = null,
    val iconUrl: String? = null,
    val icon: Icon? = null,
) : Parcelable
