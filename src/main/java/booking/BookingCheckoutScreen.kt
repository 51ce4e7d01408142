/*
 * Shows the booking checkout as a scrolling list of cards above a fixed payment footer. Each value
 * is read from the checkout when it has one and otherwise from the fare. The public composable
 * holds one piece of state, whether the terms checkbox is ticked. It hands that state to
 * FooterPayment, which can change it, and derives the footer's enabled flag from it. The private
 * Card, Label, DateColumn and Link helpers only lay out and style content. Choices leave the
 * screen through the callbacks, except the terms link, which opens its URL here, and payment
 * without a preferred method, which starts the hosting activity's buy flow.
 */
package booking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui2.BasePaymentActivity
import app.ui3.FooterPayment
import booking.ui.BookingSheetType
import br.com.dormerix.zonaazul.model.AdditionalSummaryItem
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.Terms
import br.com.dormerix.zonaazul.model.booking.BookingCheckout
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter

/**
 * The booking checkout: garage, period (in the garage's [timeZone]) and plate of the [checkout],
 * the [summaryItems], the discount actions of the [fare] and the payment footer.
 *
 * With no discount applied, [onDiscountsClick] opens the discount list and [onSheetTypeClick]
 * the coupon sheet; an applied discount ([discountId] from the previous screen, or the fare's own
 * flags) is shown with a way to swap it. [onServiceFeeClick] explains the service fee.
 * Sliding the footer pays with the checkout's preferred payment method through [onSlideToPay];
 * without one, the app's payment picker chooses the method and hands it to trackSlideToPay;
 * when the [terms] ask for a checkbox the slide stays inactive until it is ticked. While an
 * [order] is pending its status is shown above the footer. [onBack] returns to the fares to
 * change the booking.
 */
@Composable
fun BookingCheckoutScreen(
    fare: BookingFare?,
    order: BookingOrder?,
    checkout: BookingCheckout?,
    timeZone: String?,
    terms: Terms?,
    summaryItems: List<AdditionalSummaryItem>?,
    onDiscountsClick: () -> Unit,
    onSheetTypeClick: (BookingSheetType) -> Unit,
    discountId: Long?,
    onSlideToPay: (OrderPaymentRequest?) -> Unit,
    onServiceFeeClick: () -> Unit,
    onBack: () -> Unit,
) {
    // The tick survives recomposition but not leaving the composition, because remember is used
    // rather than rememberSaveable; it always starts unticked.
    val termsAccepted = remember { mutableStateOf(false) }
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // A null terms object and a null hasCheckbox both count as no checkbox, so the footer is
    // enabled without any tick.
    val needsCheckbox = terms?.hasCheckbox == true
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the list all the height the footer leaves, so the footer stays at the
        // bottom while the list scrolls.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
            item {
                Card {
                    // The title falls back from the checkout's garage name to the fare's garage
                    // name, then the fare title, then an empty string, so the label renders even
                    // when both objects are null.
                    Label(checkout?.garageName ?: fare?.garage?.name ?: fare?.title ?: "", true)
                    Row(modifier = Modifier.padding(top = 10.dp)) {
                        // Entry and exit are formatted with the same timeZone, so both show in
                        // that zone's local time rather than the device's.
                        DateColumn("Entrada", checkout?.initialDateTime, timeZone, Modifier.weight(1f))
                        DateColumn("Saída", checkout?.finishDateTime, timeZone, Modifier.weight(1f))
                    }
                    checkout?.registrationPlate?.let {
                        Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp, modifier = Modifier.padding(top = 10.dp))
                    }
                    // Only calls onBack; where that leads is decided by the caller.
                    Link("Alterar reserva", Modifier.padding(top = 10.dp)) { onBack() }
                }
            }
            item {
                Card {
                    // Matches the discount chosen earlier by id. Entries with a null id are
                    // skipped first, so a null discountId never matches. Example: discountId 5 and
                    // discounts with ids [3, 5] picks the second entry.
                    val fromFare = fare?.discounts?.firstOrNull { it.discountId != null && it.discountId == discountId }
                    val applied = fare?.appliedDiscount
                    // Any one of four sources counts as applied: the fare's flag, the applied
                    // discount's discount or promotion-code flag, or a match by id. Example: all
                    // flags false but the id matched, so hasDiscount is true and the matched title
                    // is shown.
                    val hasDiscount = fare?.isDiscountApplied == true || applied?.isDiscountApplied == true ||
                        applied?.isPromotionCodeApplied == true || fromFare != null
                    if (hasDiscount) {
                        // The label prefers the matched discount's title, then the promotion code,
                        // then a generic text.
                        Label(fromFare?.title ?: applied?.promotionCode ?: "Desconto aplicado", false)
                        Link("Trocar desconto", Modifier.padding(top = 8.dp)) { onDiscountsClick() }
                    } else {
                        // Both links can show together. A fare with no discounts and no
                        // promotion-code support leaves the card holding only the optional
                        // disclaimer.
                        if (!fare?.discounts.isNullOrEmpty()) {
                            Link("Descontos disponíveis", Modifier) { onDiscountsClick() }
                        }
                        if (fare?.supportsPromotionCode == true) {
                            Link("Cupom de desconto", Modifier.padding(top = 8.dp)) { onSheetTypeClick(BookingSheetType.COUPON) }
                        }
                    }
                    fare?.discountDisclaimer?.let {
                        Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 11.sp, modifier = Modifier.padding(top = 6.dp))
                    }
                }
            }
            // A null list renders no rows. Only the POSITIVE style gets the accent colour; every
            // other style, null included, uses the primary text colour.
            items(summaryItems ?: emptyList()) { summary ->
                Row(modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp).fillMaxWidth()) {
                    Text(text = summary.title ?: "", color = AppTheme.colors.textSecondary, fontSize = 14.sp, modifier = Modifier.weight(1f))
                    val color = when (summary.style) {
                        AdditionalSummaryItem.TYPE.POSITIVE -> AppTheme.colors.accent
                        else -> AppTheme.colors.textPrimary
                    }
                    Text(text = summary.value ?: "", color = color, fontSize = 14.sp)
                }
            }
            // The checkout's fee wins over the fare's. The row is hidden when the fee is null or
            // exactly 0f. Example: checkout fee null and fare fee 2.5f, so the row shows 2.5
            // formatted as currency.
            val fee = checkout?.serviceFee ?: fare?.serviceFee
            if (fee != null && fee != 0f) {
                item {
                    Row(modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp).fillMaxWidth()) {
                        Text(
                            text = checkout?.serviceFeeInfo?.title ?: "Taxa de serviço",
                            color = AppTheme.colors.textSecondary,
                            fontSize = 14.sp,
                            modifier = Modifier.weight(1f).clickable { onServiceFeeClick() },
                        )
                        // An empty string is shown when the formatter returns null.
                        Text(text = PriceFormatter.formatCurrency(fee) ?: "", color = AppTheme.colors.textPrimary, fontSize = 14.sp)
                    }
                }
            }
            // The notice is added only when the checkout has non-cancellable info with a non-null
            // title.
            checkout?.nonCancelableInfo?.title?.let {
                item { Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 12.sp, modifier = Modifier.padding(20.dp)) }
            }
            // The pending order's status is the last text before the bottom spacer.
            order?.status?.let {
                item { Text(text = it, color = AppTheme.colors.textPrimary, fontSize = 14.sp, modifier = Modifier.padding(horizontal = 20.dp)) }
            }
            item { Spacer(modifier = Modifier.height(20.dp)) }
        }
        // The subtotal line only shows when the checkout's discount is non-zero. Example: a null
        // discount becomes 0f, so only the total is shown.
        FooterPayment(
            total = checkout?.total ?: fare?.total,
            subtotal = checkout?.subtotal ?: fare?.subtotal,
            showSubtotal = (checkout?.discount ?: 0f) != 0f,
            discount = checkout?.discount,
            enabled = !needsCheckbox || termsAccepted.value,
            isSwitchable = true,
            onClick = {
                val method = checkout?.preferredPaymentMethod
                if (method == null && context is BasePaymentActivity) {
                    // This runs only when there is no preferred method and the host is a
                    // BasePaymentActivity. The request carries the "PREBOOKING" type and the same
                    // total shown in the footer. With no preferred method on any other host, the
                    // else branch calls onSlideToPay with a null method and a null id.
                    context.buyProduct(ProductBuyRequest().apply { paymentType = "PREBOOKING"; marketPlaceValue = checkout?.total ?: fare?.total }, 235)
                } else onSlideToPay(
                    OrderPaymentRequest(null, method, method?.id, null, null, null, null, null, null, null, null)
                )
            },
            footerText = checkout?.footerText,
            termsText = terms?.text,
            onTermsClick = terms?.url?.let { url -> { uriHandler.openUri(url) } },
            termsAccepted = if (needsCheckbox) termsAccepted else null,
        )
    }
}

/**
 * The outer padding comes before clip and background, so the spacing sits outside the rounded
 * card. The inner padding comes after them, so content is inset inside it.
 */
@Composable
private fun Card(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, top = 15.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.cardBackground)
            .padding(16.dp),
    ) { content() }
}

/**
 * bold switches size and weight together: 16sp bold for titles, 14sp normal otherwise.
 */
@Composable
private fun Label(text: String, bold: Boolean) {
    Text(
        text = text,
        color = AppTheme.colors.textPrimary,
        fontSize = if (bold) 16.sp else 14.sp,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
    )
}

/**
 * The same dateTime is formatted twice, once as the date and once as the time. Each line becomes
 * an empty string when formatDate returns null.
 */
@Composable
private fun DateColumn(title: String, dateTime: String?, timeZone: String?, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(text = title, color = AppTheme.colors.textSecondary, fontSize = 12.sp)
        Text(text = AppUtils.formatDate(dateTime, "dd/MM/yyyy", timeZone) ?: "", color = AppTheme.colors.textPrimary, fontSize = 14.sp)
        Text(text = AppUtils.formatDate(dateTime, "HH:mm", timeZone) ?: "", color = AppTheme.colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * clickable is appended after any padding the caller passed, so that padding lies outside the
 * tappable area.
 */
@Composable
private fun Link(text: String, modifier: Modifier, onClick: () -> Unit) {
    Text(
        text = text,
        color = AppTheme.colors.accent,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        modifier = modifier.clickable { onClick() },
    )
}
