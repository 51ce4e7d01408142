/*
 * Keeps the address form's fields in a state flow and a separate validity flag in Compose state.
 * Every change goes through updateState, which merges the given fields into the current value and
 * then recomputes validity from the merged result. onCepChanged strips dashes from the postal
 * code, passes it through updateState and calls onCepComplete once it has eight characters.
 */
package app.address.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AddressFormViewModel : ViewModel() {
    private val _state = MutableStateFlow(
        EnterEmailUiState(null, null, null, null, null, null, null, false, null)
    )
    val uiStateFlow = _state.asStateFlow()

    private val _validityState = mutableStateOf(false)
    val validityStateFlow = _validityState

    /**
     * Does nothing until a caller assigns it, so a completed cep entered before then triggers
     * nothing.
     */
    var onCepComplete: (String) -> Unit = {}

    fun updateState(
        cep: String? = null,
        complement: String? = null,
        number: Long? = null,
        address: String? = null,
        district: String? = null,
        city: String? = null,
        uf: String? = null,
        isCnpjContract: Boolean? = null,
        municipalTaxNumber: String? = null
    ) {
        // A null argument keeps the old value, so a field can never go back to null;
        // onCepChanged(null) stores an empty string instead.
        _state.update {
            it.copy(
                cep = cep ?: it.cep,
                address = address ?: it.address,
                number = number ?: it.number,
                complement = complement ?: it.complement,
                district = district ?: it.district,
                city = city ?: it.city,
                uf = uf ?: it.uf,
                isCnpjContract = isCnpjContract ?: it.isCnpjContract,
                municipalTaxNumber = municipalTaxNumber ?: it.municipalTaxNumber
            )
        }

        _state.value.run {
            // Valid needs non-empty cep, address, district, city and uf, a cep of exactly eight
            // characters, and a number that is null or at least zero; complement is never checked.
            // For example, cep "1234567" fails on length alone.
            _validityState.value = listOf(
                this.cep,
                this.address,
                this.district,
                this.city,
                this.uf
            )
                .all { fieldValue -> !fieldValue.isNullOrEmpty() } && (this.number ?: 0L) >= 0L && this.cep?.length == 8

            // For a CNPJ contract, the flag also needs a non-blank municipal tax number.
            if (this.isCnpjContract == true) {
                _validityState.value =
                    _validityState.value && this.municipalTaxNumber != null && this.municipalTaxNumber.isNotBlank()
            }
        }
    }

    fun onCepChanged(cep: String?) {
        if (cep == null) {
            updateState(cep = "")
            return
        }

        // For example, "12345-678" becomes "12345678", which is stored and passed to
        // onCepComplete; nine or more digits are dropped without touching the state.
        cep.replace("-", "").apply {
            if (length <= 8) {
                updateState(cep = this)
            }

            if (length == 8) {
                onCepComplete(this)
            }
        }
    }
}
