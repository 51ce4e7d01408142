package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Card at the bottom of the credential details; tapping the link in its text opens link.
 */
@Parcelize
data class BottomCard(
    val link: String? = null
) : Parcelable
