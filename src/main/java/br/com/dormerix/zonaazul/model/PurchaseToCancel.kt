package br.com.dormerix.zonaazul.model

/**
 * A purchase shown on the receipt that the user may cancel: its order id, its invoice info and,
 * when one was bought with it, the micro insurance.
 */
data class PurchaseToCancel(
    val id: Long? = null,
    val invoiceInfo: InvoiceInfo? = null,
    val microInsurance: MicroInsurance? = null
)
