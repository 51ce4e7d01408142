package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and has a default, so a payload missing any key still builds an
 * instance. id and imageRenderingMode are var and can be reassigned after construction.
 */
@Parcelize
data class SubmenuDashboard(
        var id: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val badgeText: String? = null,
        val badgeStyle: String? = null,
        val imageUrl: String? = null,
        var imageRenderingMode: String? = null,
        val status: String? = null,
        val statusText: String? = null,
        val statusColor: String? = null,
        val registrationPlate: String? = null,
        val type: String? = null,
        val url: String? = null,
        val widget: DashboardStackWidget? = null,
) : Parcelable
