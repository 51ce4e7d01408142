/*
 * Compose pieces of the IPVA payment screens: a centred header and a receipt card. IpvaReceiptCard
 * passes each label with its already formatted value to ReceiptRow. ReceiptRow emits nothing for a
 * null or empty value, so a missing field adds no row and no extra spacing to the column.
 */
package ipva

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.HeaderTaxes
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import coil.compose.AsyncImage

/**
 * The IPVA header of a debit screen: the header's image and title, centred. showBackground draws
 * it on a card of the surface colour. A null header shows nothing.
 */
@Composable
fun HeaderIpva(header: HeaderTaxes?, showBackground: Boolean) {
    if (header == null) return
    // The background is chained after the horizontal padding, so the card sits 20 dp in from the
    // screen edges while its content has no inner padding.
    val background = if (showBackground) {
        Modifier.background(AppTheme.colors.surface, RoundedCornerShape(20.dp))
    } else {
        Modifier
    }
    Column(
        modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().then(background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image and its spacer come as a pair; without an image the title starts at the top
        // with no gap.
        header.imageUrl?.let { url ->
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        header.title?.let { title ->
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.textPrimary
            )
        }
    }
}

/**
 * The receipt of an IPVA order: order number, payment date and type, the vehicle's plate and
 * RENAVAM, and the amounts (subtotal, service fee, discount, total). Rows without a value are left
 * out; a null order shows an empty card.
 */
@Composable
fun IpvaReceiptCard(modifier: Modifier = Modifier, selectedVehicle: TaxDebitOrder?) {
    // With a null order every value below is null, so every row is dropped and only the padded
    // card background shows.
    val order = selectedVehicle
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(20.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        ReceiptRow(stringResource(id = R.string.ipva_receipt_order), order?.id?.toString())
        // The order date is preferred, and date is used only when it is null.
        ReceiptRow(stringResource(id = R.string.ipva_receipt_date), order?.orderDate ?: order?.date)
        ReceiptRow(stringResource(id = R.string.ipva_receipt_payment_type), order?.paymentType)
        ReceiptRow(stringResource(id = R.string.history_detail_fields_registration_plate_title), order?.registrationPlate)
        ReceiptRow(stringResource(id = R.string.global_renavam), order?.registrationCode)
        // A null amount stays null through let, so its row is dropped; a zero subtotal or fee is
        // still shown, unlike a zero discount.
        ReceiptRow(stringResource(id = R.string.payment_google_pay_subtotal), order?.subtotal?.let { PriceFormatter.formatPrice(it, false) })
        ReceiptRow(stringResource(id = R.string.ipva_receipt_service_fee), order?.serviceFee?.let { PriceFormatter.formatPrice(it, false) })
        // A discount is shown only when there is one, as a negative amount.
        ReceiptRow(
            stringResource(id = R.string.ipva_receipt_discount),
            order?.discount?.takeIf { it > 0f }?.let { PriceFormatter.formatPrice(it, true) }
        )
        // Only the total row is bold.
        ReceiptRow(stringResource(id = R.string.total_label), order?.total?.let { PriceFormatter.formatPrice(it, false) }, bold = true)
    }
}

@Composable
private fun ReceiptRow(label: String, value: String?, bold: Boolean = false) {
    // Both null and an empty string hide the row, for example an order whose paymentType is null.
    if (value.isNullOrEmpty()) return
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the label the remaining width, which pushes the value to the end of the
        // row.
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            fontSize = 14.sp,
            color = AppTheme.colors.textSecondary
        )
        // Keeps at least 10 dp between the label and the value.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = value,
            fontSize = 14.sp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.End,
            color = AppTheme.colors.textPrimary
        )
    }
}
