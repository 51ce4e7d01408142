/*
 * Describes one bookable location with display text, an image link and a detail link; @Parcelize
 * makes it Parcelable so it can travel in Android bundles and intents.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingItem(
    val id: String? = null,
    val localId: Long? = null,
    val callout: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val detailUrl: String? = null
) : Parcelable
