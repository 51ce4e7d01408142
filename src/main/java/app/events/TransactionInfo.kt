/*
 * Holds one transaction's numeric id, optional label and status text.
 */
package app.events

class TransactionInfo(
    val transactionId: Long,
    val label: String?,
    val transStatus: String
)
