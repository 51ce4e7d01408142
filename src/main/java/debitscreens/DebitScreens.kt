package debitscreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.debit.DebitStatus
import app.debits.ui.LicensingComposables
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

/*
 * The steps of the vehicle licensing payment screen (VehicleLicensingActivity): the debits status,
 * the checkout, the payment options and the debit details.
 */

/**
 * The result of a debits query that has nothing to pay or failed: [status]'s title and
 * description for [vehicle]. A failure (any code but 200) offers [onRetry] (or, under the status'
 * action label when it has one, the RENAVAM sheet, [onEnterRenavam]) and editing the vehicle data
 * ([onEditVehicle] with its id); both cases offer picking another vehicle ([onChangeVehicle]).
 */
@Composable
fun VehicleDebitsStatusScreen(
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    onBack: () -> Unit,
    status: DebitStatus,
    onEditVehicle: (Long?) -> Unit,
    onRetry: () -> Unit,
    onChangeVehicle: () -> Unit,
    onEnterRenavam: () -> Unit,
) {
    Column(
        modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VehiclePlate(vehicle)
        status.title?.let {
            Text(it, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
        }
        status.description?.let {
            Text(it, modifier = Modifier.padding(top = 8.dp), fontSize = 15.sp, color = AppTheme.colors.textSecondary)
        }
        Spacer(Modifier.height(24.dp))
        if (status.code != 200) {
            Button(onClick = if (status.actionLabel != null) onEnterRenavam else onRetry, modifier = Modifier.fillMaxWidth()) {
                Text(status.actionLabel ?: stringResource(R.string.debit_status_retry))
            }
            TextButton(onClick = { onEditVehicle(vehicle?.id) }) {
                Text(stringResource(R.string.debit_status_edit_vehicle))
            }
        } else {
            Button(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.global_continue_button_title))
            }
        }
        TextButton(onClick = onChangeVehicle) {
            Text(stringResource(R.string.debit_status_change_vehicle))
        }
    }
}

/**
 * The licensing checkout: the debits of [checkout] for [vehicle], the CRLV document option
 * (included or not, [onCrlvIncludedChange]), the chosen payment option and the total. The first
 * payment option is chosen up front ([onPaymentOptionSelected]) until one is picked ([selectedOption]); tapping the option opens the
 * options step ([onPaymentOptionsClick]) and its info icon [onPaymentInfoClick]. While
 * [isProcessing] the server is still working on an order, so a processing row is shown.
 * [onCrlvChange] gets the CRLV document, its value and whether it is included, and [onImageClick]
 * the header image of a debit.
 */
@Composable
fun VehicleLicensingDebits(
    checkout: VehicleTaxesCheckout?,
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    onBack: () -> Unit,
    crlvDocument: String?,
    isProcessing: Boolean,
    onCrlvIncludedChange: (Boolean) -> Unit,
    onCrlvChange: (String?, Float?, Boolean) -> Unit,
    onImageClick: (String?) -> Unit,
    onPaymentInfoClick: (PaymentOption?) -> Unit,
    onPaymentOptionSelected: (PaymentOption?) -> Unit,
    onPaymentOptionsClick: () -> Unit,
    selectedOption: PaymentOption? = null,
    onPay: () -> Unit = {},
) {
    // The option picked on the options step (while this checkout offers it), else the first one, which is chosen up front.
    val picked = selectedOption?.takeIf { checkout?.paymentOptions?.contains(it) == true }
    val option = picked ?: checkout?.paymentOptions?.firstOrNull()
    LaunchedEffect(option) { if (picked == null) onPaymentOptionSelected(option) }
    val crlvIncluded = remember { mutableStateOf(false) }

    LazyColumn(modifier.fillMaxSize(), contentPadding = PaddingValues(20.dp)) {
        item { VehiclePlate(vehicle) }
        if (isProcessing) item(content = LicensingComposables.processingLambda)
        // The order paid (or waiting for its payment) from this checkout: its title and message.
        val order = checkout?.order
        if (order != null) item {
            Text(order.title ?: "", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
            order.message?.let { Text(it, fontSize = 14.sp, color = AppTheme.colors.textSecondary) }
        }
        items(checkout?.items ?: emptyList()) { taxes ->
            TaxesRow(taxes, onImageClick)
        }
        if (crlvDocument != null) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = crlvIncluded.value,
                        onCheckedChange = {
                            crlvIncluded.value = it
                            onCrlvIncludedChange(it)
                            onCrlvChange(crlvDocument, null, it)
                        }
                    )
                    Text(stringResource(R.string.debit_crlv_include, crlvDocument), color = AppTheme.colors.textPrimary)
                }
            }
        }
        item { LicensingComposables.emptyLambda(this) }
        if (option != null) {
            item {
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = onPaymentOptionsClick).padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.payment_options_title), fontSize = 13.sp, color = AppTheme.colors.textSecondary)
                        Text(option.title ?: "", fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
                    }
                    Image(
                        painterResource(R.drawable.ic_info_stroke),
                        stringResource(R.string.payment_options_title),
                        Modifier.clickable { onPaymentInfoClick(option) }.padding(8.dp)
                    )
                }
            }
        }
        item {
            Divider()
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                Text(stringResource(R.string.total_label), Modifier.weight(1f), color = AppTheme.colors.textPrimary)
                Text(
                    PriceFormatter.formatReal(option?.totalDisplay ?: checkout?.totalDisplay ?: checkout?.total),
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary
                )
            }
            checkout?.footerPaymentText?.let {
                Text(it, fontSize = 12.sp, color = AppTheme.colors.textSecondary)
            }
            // Pays the chosen option ([onPay]).
            if (option != null && checkout?.paymentEnabled != false && order == null) {
                Button(onClick = onPay, modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
                    Text(stringResource(R.string.global_pay) + " " + PriceFormatter.formatReal(option.totalDisplay ?: option.total))
                }
            }
        }
    }
}

/**
 * The payment options of the licensing checkout; tapping one chooses it ([onSelect]) and goes
 * back to the checkout ([onConfirm]).
 */
@Composable
fun PaymentOptionsScreen(
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    onBack: () -> Unit,
    options: List<PaymentOption>?,
    onSelect: (PaymentOption) -> Unit,
    onConfirm: () -> Unit,
) {
    val selected = remember { mutableStateOf<PaymentOption?>(null) }
    LazyColumn(modifier.fillMaxSize()) {
        item {
            VehiclePlate(vehicle)
            Text(stringResource(R.string.payment_options_title), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
        }
        items(options ?: emptyList()) { option ->
            Row(
                Modifier.fillMaxWidth().clickable {
                    selected.value = option
                    onSelect(option)
                    onConfirm()
                }.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = selected.value == option, onClick = null)
                Column(Modifier.weight(1f).padding(start = 8.dp)) {
                    Text(option.title ?: "", fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
                    option.text?.let { Text(it, fontSize = 13.sp, color = AppTheme.colors.textSecondary) }
                }
                Text(PriceFormatter.formatReal(option.totalDisplay ?: option.total), color = AppTheme.colors.textPrimary)
            }
            Divider()
        }
    }
}

/**
 * The details of the licensing debits: each debit of [checkout] with its items, then subtotal,
 * service fee and total of the [selectedOption] (the checkout's own when none is chosen), and the
 * CRLV document when it goes along. [onInfoClick] and [onContinueClick] are its two buttons.
 */
@Composable
fun VehicleDebitInformation(
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    onBack: () -> Unit,
    checkout: VehicleTaxesCheckout?,
    selectedOption: PaymentOption?,
    crlvDocument: String?,
    onInfoClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    LazyColumn(modifier.fillMaxSize(), contentPadding = PaddingValues(20.dp)) {
        item { VehiclePlate(vehicle) }
        items(checkout?.items ?: emptyList()) { taxes ->
            TaxesRow(taxes, null)
            taxes.debits?.forEach { debit ->
                Text(debit.description ?: "", Modifier.padding(start = 12.dp, top = 4.dp), fontSize = 13.sp, color = AppTheme.colors.textSecondary)
            }
        }
        item {
            Divider()
            AmountRow(stringResource(R.string.payment_google_pay_subtotal), selectedOption?.subtotal ?: checkout?.subtotal)
            AmountRow(stringResource(R.string.debit_service_fee), selectedOption?.serviceFee ?: checkout?.serviceFee)
            AmountRow(stringResource(R.string.total_label), selectedOption?.totalDisplay ?: checkout?.totalDisplay ?: checkout?.total)
            crlvDocument?.let { Text(stringResource(R.string.debit_crlv_include, it), fontSize = 13.sp, color = AppTheme.colors.textSecondary) }
            Spacer(Modifier.height(16.dp))
            Button(onClick = onContinueClick, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.global_continue_button_title))
            }
            TextButton(onClick = onInfoClick, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.global_see_details))
            }
        }
    }
}

@Composable
private fun VehiclePlate(vehicle: Vehicle?) {
    vehicle?.registrationPlate?.let {
        Text(it, modifier = Modifier.padding(bottom = 12.dp), fontSize = 14.sp, fontWeight = FontWeight.Medium, color = AppTheme.colors.textSecondary)
    }
}

@Composable
private fun TaxesRow(taxes: VehicleTaxes, onImageClick: ((String?) -> Unit)?) {
    Row(
        Modifier.fillMaxWidth()
            .let { if (onImageClick != null && taxes.header != null) it.clickable { onImageClick(taxes.header?.imageUrl) } else it }
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(taxes.title ?: "", fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
            taxes.description?.let { Text(it, fontSize = 13.sp, color = AppTheme.colors.textSecondary) }
            taxes.dueDate?.let {
                Text(stringResource(R.string.payment_bankslip_pending_due_date_text) + PriceFormatter.formatIsoDate(it), fontSize = 12.sp, color = AppTheme.colors.textSecondary)
            }
        }
        Text(PriceFormatter.formatReal(taxes.totalDisplay ?: taxes.amount), color = AppTheme.colors.textPrimary)
    }
}

@Composable
private fun AmountRow(label: String, value: Float?) {
    if (value == null) return
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(label, Modifier.weight(1f), color = AppTheme.colors.textPrimary)
        Text(PriceFormatter.formatReal(value), color = AppTheme.colors.textPrimary)
    }
}
