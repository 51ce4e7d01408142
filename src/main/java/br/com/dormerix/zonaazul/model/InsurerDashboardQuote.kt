package br.com.dormerix.zonaazul.model

/**
 * One quote listed on the insurer dashboard. Opening it hands its [id] to the screen's callback
 * (the quote is then loaded by id).
 */
data class InsurerDashboardQuote(
    val id: Long? = null,
    val title: String? = null,
    val description: String? = null
)
