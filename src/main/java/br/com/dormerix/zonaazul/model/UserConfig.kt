/*
 * Holds one user setting as a key and selected flag plus display texts, parcelable for passing
 * between Android components.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserConfig(
        val key: String? = null,
        val selected: Boolean = false,
        val description: String? = null,
        val subDescriptionTitle: String? = null,
        val subDescription: String? = null
) : Parcelable
