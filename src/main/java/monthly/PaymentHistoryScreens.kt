/*
 * Provides two Compose layouts for a monthly parking plan's billing. ParkingMonthlyPaymentHistory
 * renders a PaymentHistory as one lazy list: an optional row of year chips, then one block per
 * invoice. It hands year taps and download taps back to the caller through its two lambdas and
 * does not act on them itself. ConfirmationBottomSheet is a standalone confirm-or-cancel layout
 * whose buttons only forward to the caller's callbacks.
 */
package monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory

/**
 * Payment history of a monthly plan: the years on record (a tap asks for that year's invoices
 * through onNextBillingClick) and the invoices of the year shown. An invoice with a download link
 * offers it through openModalSheet(invoice id, url).
 */
@Composable
fun ParkingMonthlyPaymentHistory(
    paymentHistory: PaymentHistory,
    onNextBillingClick: (Long?) -> Unit,
    openModalSheet: (Long, String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
    ) {
        // Null years count as none. With no years the chip row and its spacer are left out, so the
        // invoices start at the top.
        val years = paymentHistory.years.orEmpty()
        if (years.isNotEmpty()) {
            item {
                // The row scrolls sideways, so a long run of years stays on one line.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A chip is highlighted when its year equals currentYear. The highlighted chip
                    // stays clickable and calls onNextBillingClick with its own year again.
                    years.forEach { year ->
                        val selected = year == paymentHistory.currentYear
                        // The background is applied before clickable and padding, so the rounded
                        // fill and the tap area both cover the whole padded chip.
                        Text(
                            text = year.toString(),
                            modifier = Modifier
                                .background(
                                    if (selected) AppColors.brand else AppTheme.colors.surface,
                                    RoundedCornerShape(16.dp)
                                )
                                .clickable { onNextBillingClick(year) }
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            color = AppTheme.colors.textTitle,
                            fontSize = 14.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
            }
        }
        // Null invoices give an empty list, so only the year row shows, if there is one.
        items(paymentHistory.invoices.orEmpty()) { invoice ->
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Weight 1 gives the month the leftover width and pushes the value to the
                    // right edge; a null month or value shows as an empty string.
                    Text(
                        text = invoice.month ?: "",
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textTitle,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = invoice.formattedValue ?: "",
                        color = AppTheme.colors.textTitle,
                        fontSize = 16.sp,
                    )
                }
                // The due date and status lines appear only when present, so invoice blocks can
                // differ in height.
                invoice.dueDate?.let {
                    Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
                }
                invoice.status?.let {
                    Text(text = it, color = AppTheme.colors.textBody, fontSize = 14.sp)
                }
                // The URL is copied to a local so the null check smart-casts it for use inside the
                // click lambda.
                val url = invoice.urlDownloadInvoice
                if (url != null) {
                    // An invoice with no id is sent to openModalSheet as id -1, together with its
                    // URL.
                    Text(
                        text = "Baixar nota fiscal",
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .clickable { openModalSheet(invoice.id ?: -1L, url) },
                        color = AppColors.brand,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
            // A divider follows every invoice, the last one included.
            Divider(color = AppTheme.colors.divider)
        }
    }
}

/**
 * Bottom sheet that asks the user to confirm an action: title, text, and a confirm and a cancel
 * button.
 */
@Composable
fun ConfirmationBottomSheet(
    title: String,
    text: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textTitle,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(12.dp))
        Text(text = text, color = AppTheme.colors.textBody, fontSize = 16.sp)
        Spacer(Modifier.height(24.dp))
        // Confirm is the brand-styled button, placed above the text-styled cancel; both labels are
        // fixed Portuguese strings, not parameters.
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Continuar",
            style = "BRAND",
            size = "LARGE",
            click = onConfirm,
        )
        Spacer(Modifier.height(12.dp))
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Cancelar",
            style = "TEXT",
            size = "LARGE",
            click = onCancel,
        )
    }
}
