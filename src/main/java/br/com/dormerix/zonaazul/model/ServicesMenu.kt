package br.com.dormerix.zonaazul.model

/**
 * One service of the partner parking dashboard menu (estapar/dashboard). path names the flow the
 * item opens: "pay", "parking", "zletric", "univates", "reserva" or "mensalista".
 */
data class ServicesMenu(
    val path: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val badgeText: String? = null,
)
