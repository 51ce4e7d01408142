package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both fields may be null, and items may be absent rather than empty.
 */
@Parcelize
data class SupportCenter(
        var title: String? = null,
        var items: List<SupportCenterItem>? = null,
) : Parcelable
