package br.com.dormerix.zonaazul.model

import java.io.Serializable

/**
 * A plain option of a picker list (for example the upload sources "CAMERA", "GALLERY" and
 * "ARCHIVE"): the id the screens switch on, the title shown, and an optional description.
 */
data class GenericItem(
    val id: String?,
    val title: String?,
    val description: String? = null
) : Comparable, Serializable {

    /** Items are matched by their id. */
    override val identifier: String?
        get() = id
}
