package br.com.dormerix.zonaazul.model

/**
 * An option of the insurer home (a row such as a quote or an assistance): its [title], its [icon]
 * by density ("@1x", "@2x", "@3x", read through the image-URL Gson factory) and the [action] a tap
 * hands to the screen.
 */
data class InsurerDashboardItem(
    val title: String? = null,
    val icon: Map<String, String>? = null,
    val action: String? = null
)
