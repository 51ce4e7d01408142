/*
 * Request body with an authorisation server, an order ID, a category and a redirect URL.
 */
package br.com.dormerix.zonaazul.model

import androidx.annotation.Keep

@Keep
data class OpenFinanceConsentBody(
    val authorisationServerId: String?,
    val orderId: String?,
    val category: String?,
    val redirectUrl: String?
)
