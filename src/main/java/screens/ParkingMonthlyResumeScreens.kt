/*
 * Builds two summary screens for a monthly plan: one for a new purchase and one for a plan moving
 * to the app. Both use the same private helpers: OrderBanner for a rejected order, SummaryLine for
 * label, value and optional action rows, and RetryContent when the pre-checkout is missing. Data
 * comes in as parameters and actions go out through callbacks. The one exception is the migrate
 * confirm button, which calls the hosting BasePaymentActivity directly. REJECTED is the set of
 * order statuses both screens check for the banner.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.form.input.PaymentStatusNotification
import app.theme.AppTheme
import app.ui2.BasePaymentActivity
import app.ui3.FooterPayment
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage

/**
 * Statuses are matched by exact string; any other status, or a null one, shows no banner.
 */
private val REJECTED = setOf("REJECTED", "PAYMENT_REJECTED")

/**
 * Summary of a new monthly plan before payment: garage, plan, vehicles, billing day, discounts and
 * total. A rejected [order] shows a banner that opens the "PAYMENT_ERROR" sheet through
 * [onOpenSheet]. The billing day and the CNPJ contract note open their sheets; the footer pays
 * through [onPay]. Without a pre-checkout only a retry button ([onRetry]) is shown.
 */
@Composable
fun ParkingMonthlyResume(
    modifier: Modifier = Modifier,
    preCheckout: MonthlyParkingPreCheckoutResponse?,
    garage: ParkingGarage?,
    order: MonthlyParkingOrder?,
    onOpenSheet: (String) -> Unit,
    onBack: () -> Unit,
    onCnpjContractClick: () -> Unit,
    onEditBillingDay: () -> Unit,
    onPay: () -> Unit,
    onRetry: () -> Unit
) {
    // Early return: without a pre-checkout none of the summary or footer is composed, so the
    // footer below can read the total without a null check.
    if (preCheckout == null) {
        RetryContent(modifier, onBack, onRetry)
        return
    }
    // A Box lets the payment footer sit over the bottom of the scrolling list.
    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
            // The banner is its own list item above the summary and composes nothing unless the
            // order is rejected.
            item { OrderBanner(order, onOpenSheet) }
            item {
                SummaryLine("Estacionamento", garage?.name)
                SummaryLine("Endereço", garage?.address)
                SummaryLine("Plano", preCheckout.planDescription)
                SummaryLine("Valor do plano", preCheckout.formattedPlanValue)
                // Vehicles without a plate are dropped before joining. For example, plates ABC1D23
                // and null give "ABC1D23". A null vehicle list gives null, which SummaryLine shows
                // as "-".
                SummaryLine(
                    "Veículos",
                    preCheckout.vehicles?.mapNotNull { it.registrationPlate }?.joinToString(", ")
                )
                // The billing day's title wins; otherwise its number is used as text. For example,
                // a null title and day 10 give "10". A null billing day gives "-".
                SummaryLine(
                    "Dia de cobrança",
                    preCheckout.billingDay?.let { it.title ?: it.billingDay?.toString() },
                    "Alterar",
                    onEditBillingDay
                )
                // One row per discount, in list order; a null list adds none.
                preCheckout.discounts?.forEach { SummaryLine(it.title, it.formattedValue) }
                // The CNPJ contract row, with its "Saiba mais" link, appears only when the
                // pre-checkout carries invoice info.
                if (preCheckout.legalPerson?.invoiceInfo != null) {
                    SummaryLine("Contrato CNPJ", preCheckout.legalPerson?.invoiceInfo?.title, "Saiba mais", onCnpjContractClick)
                }
                // The 200dp blank space at the end lets the last rows scroll up clear of the
                // overlaid footer instead of staying hidden behind it.
                Spacer(Modifier.height(200.dp))
            }
        }
        // The subtotal line is requested only when a subtotal exists.
        FooterPayment(
            modifier = Modifier.align(Alignment.BottomCenter),
            onClick = onPay,
            total = preCheckout.total,
            subtotal = preCheckout.subtotal,
            showSubtotal = preCheckout.subtotal != null
        )
    }
}

/**
 * Summary of a plan moving to the app: plan, vehicles and billing day, the payment method note
 * ([onPaymentInfoClick]) and the CNPJ contract note. A rejected [order] opens the
 * "PAYMENT_ERROR" sheet through [onOpenSheet]; the button opens the app's payment picker for the
 * method the monthly bills go to, whose choice reaches the screen's trackSlideToPay (the confirm).
 */
@Composable
fun ParkingMonthlyMigrateResume(
    modifier: Modifier = Modifier,
    summary: MigrateSummaryResponse?,
    plans: MonthlyParkingPlans?,
    vehicles: List<Vehicle>?,
    billingDay: Int,
    order: MonthlyParkingOrder?,
    onOpenSheet: (String) -> Unit,
    onBack: () -> Unit,
    onCnpjContractClick: () -> Unit,
    onEditBillingDay: () -> Unit,
    onPaymentInfoClick: () -> Unit,
    onRetry: () -> Unit
) {
    // The context is read during composition and captured by the confirm button's click lambda
    // below.
    val context = LocalContext.current
    // Unlike ParkingMonthlyResume, this screen does not stop on a null summary: every read goes
    // through safe calls, so missing data shows "-" rows and the confirm button stays available.
    LazyColumn(modifier = modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        item { OrderBanner(order, onOpenSheet) }
        item {
            SummaryLine("Estacionamento", plans?.garage?.name)
            SummaryLine("Endereço", plans?.garage?.address)
            SummaryLine("Veículos", vehicles?.mapNotNull { it.registrationPlate }?.joinToString(", "))
            // -1 means no billing day was chosen yet.
            SummaryLine("Dia de cobrança", if (billingDay > 0) billingDay.toString() else null, "Alterar", onEditBillingDay)
            // The payment method title comes from the summary, and "Saiba mais" opens its
            // explanation through onPaymentInfoClick.
            SummaryLine("Forma de pagamento", summary?.paymentInfo?.title, "Saiba mais", onPaymentInfoClick)
            // The non-null check on the chain smart-casts summary to non-null inside the block,
            // which is why the next line reads summary.legalPerson without a safe call.
            if (summary?.legalPerson?.invoiceInfo != null) {
                SummaryLine("Contrato CNPJ", summary.legalPerson?.invoiceInfo?.title, "Saiba mais", onCnpjContractClick)
            }
            Spacer(Modifier.height(20.dp))
            // If the host is a BasePaymentActivity, confirm builds a request with payment type
            // "MONTHLY_PARKING" and the summary id as marketplace id. It passes that request to
            // buyProduct with the code 235. In any other host the tap falls back to onRetry.
            Button(
                onClick = {
                    if (context is BasePaymentActivity) context.buyProduct(ProductBuyRequest().apply { paymentType = "MONTHLY_PARKING"; marketPlaceId = summary?.id }, 235) else onRetry()
                },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary)
            ) {
                Text(text = "Confirmar", color = AppTheme.colors.onButton, fontSize = 16.sp)
            }
            // "Voltar" is a plain text link placed under the confirm button.
            Text(
                text = "Voltar",
                modifier = Modifier.fillMaxWidth().clickable { onBack() }.padding(vertical = 14.dp),
                color = AppTheme.colors.primary,
                fontSize = 16.sp
            )
        }
    }
}

/**
 * The null check keeps a missing order or status out of the REJECTED lookup. The whole
 * notification is tappable and opens the "PAYMENT_ERROR" sheet, with the order's status and
 * message passed through.
 */
@Composable
private fun OrderBanner(order: MonthlyParkingOrder?, onOpenSheet: (String) -> Unit) {
    if (order?.status != null && order.status in REJECTED) {
        PaymentStatusNotification(
            Modifier.clickable { onOpenSheet("PAYMENT_ERROR") },
            order.status,
            order.message
        )
    }
}

/**
 * Spreads the label to the left and the value plus optional action to the right with SpaceBetween.
 * A null label shows empty and a null value shows "-". The action link appears only when both its
 * text and its callback are given.
 */
@Composable
private fun SummaryLine(label: String?, value: String?, action: String? = null, onAction: (() -> Unit)? = null) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label ?: "", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = value ?: "-", color = AppTheme.colors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            if (action != null && onAction != null) {
                Text(
                    text = action,
                    modifier = Modifier.clickable { onAction() }.padding(start = 10.dp),
                    color = AppTheme.colors.primary,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * The button is centred by the Box, and "Voltar" is aligned to the bottom of the same Box, inside
 * its 20dp padding.
 */
@Composable
private fun RetryContent(modifier: Modifier, onBack: () -> Unit, onRetry: () -> Unit) {
    Box(modifier = modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.Center) {
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary)
        ) {
            Text(text = "Tentar novamente", color = AppTheme.colors.onButton, fontSize = 16.sp)
        }
        Text(
            text = "Voltar",
            modifier = Modifier.align(Alignment.BottomCenter).clickable { onBack() }.padding(14.dp),
            color = AppTheme.colors.primary,
            fontSize = 16.sp
        )
    }
}
