package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A title and a body shown to the user in a dialog: the API sends it (password reset, errors,
 * payment methods that ask for a confirmation) and screens build it for their confirmations.
 */
@Parcelize
data class Message(
    var title: String? = null,
    var body: String? = null
) : Parcelable
