/*
 * Describes one selectable form choice with an optional image and regex, parcelled by Parcelize,
 * and exposes its id as the Comparable identifier.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcelable

import br.com.dormerix.zonaazul.model.Comparable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormOption(
    val id: String?,
    val text: String?,
    val imageUrl: String? = null,
    val regex: String? = null
) : Parcelable, Comparable {

    override val identifier: String?
        get() = id
}
