/*
 * Immutable snapshot of the address form's fields, replaced through copy on each edit.
 */
package app.address.ui

data class EnterEmailUiState(
    val cep: String?,
    val address: String?,
    val number: Long?,
    val complement: String?,
    val district: String?,
    val city: String?,
    val uf: String?,
    val isCnpjContract: Boolean?,
    val municipalTaxNumber: String?
)
