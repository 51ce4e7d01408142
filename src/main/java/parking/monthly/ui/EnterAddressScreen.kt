package parking.monthly.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.ui.AddressFormViewModel
import app.address.ui.EnterEmailUiState
import app.theme.AppTheme

/**
 * Address form of the monthly parking checkout. Every edit goes through [viewModel]; the CEP field
 * triggers the address lookup once it has 8 digits. The UF field opens the picker through
 * [onUfClick]. The municipal tax number is asked only for CNPJ contracts. [onContinue] runs only
 * while the view model reports the form valid.
 */
@Composable
fun EnterAddressScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressFormViewModel,
    state: EnterEmailUiState,
    onContinue: () -> Unit,
    onUfClick: () -> Unit
) {
    val valid = viewModel.validityStateFlow.value
    LazyColumn(modifier = modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        item {
            Spacer(Modifier.height(20.dp))
            Text(
                text = "Informe o endereço de cobrança",
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(10.dp))
            AddressField("CEP", state.cep, KeyboardType.Number) { viewModel.onCepChanged(it) }
            AddressField("Endereço", state.address) { viewModel.updateState(address = it) }
            AddressField("Número", state.number?.toString(), KeyboardType.Number) { text ->
                // Only digits are kept; an empty field leaves the number as it was.
                text.filter { it.isDigit() }.toLongOrNull()?.let { viewModel.updateState(number = it) }
            }
            AddressField("Complemento", state.complement) { viewModel.updateState(complement = it) }
            AddressField("Bairro", state.district) { viewModel.updateState(district = it) }
            AddressField("Cidade", state.city) { viewModel.updateState(city = it) }
            // The UF is chosen from the list, so the field only opens the picker.
            Text(
                text = state.uf?.takeIf { it.isNotEmpty() } ?: "UF",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onUfClick() }
                    .padding(vertical = 16.dp),
                color = if (state.uf.isNullOrEmpty()) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary,
                fontSize = 16.sp
            )
            if (state.isCnpjContract == true) {
                AddressField("Inscrição municipal", state.municipalTaxNumber) {
                    viewModel.updateState(municipalTaxNumber = it)
                }
            }
            Spacer(Modifier.height(20.dp))
            Button(
                onClick = { if (viewModel.validityStateFlow.value) onContinue() },
                enabled = valid,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary)
            ) {
                Text(text = "Continuar", color = AppTheme.colors.onButton, fontSize = 16.sp)
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}

@Composable
private fun AddressField(
    label: String,
    value: String?,
    keyboardType: KeyboardType = KeyboardType.Text,
    onChange: (String) -> Unit
) {
    OutlinedTextField(
        value = value ?: "",
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
    )
}

/**
 * The address fields of [EnterAddressScreen] as one lazy item, for lists built outside it (a_2
 * kind 11): every edit goes through [viewModel]; the UF field opens the picker through [onUfClick].
 */
@Composable
fun EnterAddressFormItem(
    state: EnterEmailUiState,
    viewModel: AddressFormViewModel,
    onUfClick: () -> Unit,
    itemScope: androidx.compose.foundation.lazy.LazyItemScope
) {
    AddressField("CEP", state.cep, KeyboardType.Number) { viewModel.onCepChanged(it) }
    AddressField("Endereço", state.address) { viewModel.updateState(address = it) }
    AddressField("Número", state.number?.toString(), KeyboardType.Number) { text ->
        text.filter { it.isDigit() }.toLongOrNull()?.let { viewModel.updateState(number = it) }
    }
    AddressField("Complemento", state.complement) { viewModel.updateState(complement = it) }
    AddressField("Bairro", state.district) { viewModel.updateState(district = it) }
    AddressField("Cidade", state.city) { viewModel.updateState(city = it) }
    Text(
        text = state.uf?.takeIf { it.isNotEmpty() } ?: "UF",
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onUfClick() }
            .padding(vertical = 16.dp),
        color = if (state.uf.isNullOrEmpty()) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary,
        fontSize = 16.sp
    )
    if (state.isCnpjContract == true) {
        AddressField("Inscrição municipal", state.municipalTaxNumber) {
            viewModel.updateState(municipalTaxNumber = it)
        }
    }
}
