/*
 * Debit status value: a category and code, with optional texts, a data map, a promo image and a
 * soon flag.
 */
package app.debit

data class DebitStatus(
    val category: String,
    val code: Int,
    val title: String? = null,
    val description: String? = null,
    val actionLabel: String? = null,
    val data: Map<String, String>? = null,
    val imagePromo: String? = null,
    val soon: Boolean? = false
)
