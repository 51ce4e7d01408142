package br.com.dormerix.zonaazul.model

/**
 * The insurer dashboard's quotes section: the vehicle's quotes, or null when it has none.
 */
data class InsurerDashboardAssistances(
    val quotes: List<InsurerDashboardQuote>? = null
)
