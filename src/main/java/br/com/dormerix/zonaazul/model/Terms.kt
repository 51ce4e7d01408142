/*
 * Mutable terms data whose fields all default to null, including the checkbox flag, parceled by
 * Parcelize.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Terms(
    var url: String? = null,
    var text: String? = null,
    var title: String? = null,
    var description: String? = null,
    var hasCheckbox: Boolean? = null
) : Parcelable
