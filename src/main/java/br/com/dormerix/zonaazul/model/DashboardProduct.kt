package br.com.dormerix.zonaazul.model

/**
 * A product of the balance submenu: its id ("ZONA_AZUL", "TAG", "FUEL", "BALANCE", ...), title and
 * the balance text shown under it.
 */
data class DashboardProduct(
    val id: String? = null,
    val title: String? = null,
    val balance: String? = null
)
