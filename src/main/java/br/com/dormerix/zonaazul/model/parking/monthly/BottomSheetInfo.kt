package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Texts of an informational bottom sheet sent by the API (for example the one shown before a
 * credential's vehicles are changed, or in a billing error body): title, subtitle and the label
 * of its call-to-action button.
 */
@Parcelize
data class BottomSheetInfo(
    val title: String? = null,
    val subtitle: String? = null,
    val callToAction: String? = null
) : Parcelable
