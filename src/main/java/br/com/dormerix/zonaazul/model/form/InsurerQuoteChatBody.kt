/*
 * Optional registration plate body, parcelable through Parcelize's generated implementation.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsurerQuoteChatBody(val registrationPlate: String? = null) : Parcelable {}
