/*
 * Request body holding app identifiers, an order ID, a category and q.
 */
package br.com.dormerix.zonaazul.model

import androidx.annotation.Keep

@Keep
data class OpenFinanceBody(
    val appIdentifiers: List<String>?,
    val orderId: String?,
    val category: String?,
    val q: String?
)
