/*
 * Builds the fares screen as one LazyColumn. Its items always come in this order: the optional
 * progress bar, the place header, the period, the load-info link, then either the message block or
 * one FareCard per fare, and a bottom spacer. The place header uses the availability's own item
 * and falls back to the item passed in; that place's time zone also formats the period. Nothing
 * here keeps state. Every tap leaves through a callback with the data it needs: the fare, its
 * discount list, or the applied discount's id with the kind it was applied as.
 */
package booking.ui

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
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.calendar.BookingFeatureItem
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.booking.BookingAvailability
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingConfirmationInfo
import br.com.dormerix.zonaazul.model.booking.BookingDiscount
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter

/**
 * The fares of one place for the chosen period. While [isRefreshing] a progress bar runs on top;
 * a [message] (no vacancies and the like) replaces the fares and offers [onRetry]. Each fare card
 * selects its fare on tap and carries its actions: book, the discount list, a coupon, removing
 * the applied discount and the non-cancellable notice. [onDatesChange] is called with the period
 * when a date row asks for another one (this screen shows the period read-only).
 */
@Composable
fun BookingAvailabilityScreen(
    item: BookingAvailabilityItem?,
    availability: BookingAvailability?,
    message: Message?,
    initialDateTime: String?,
    finishDateTime: String?,
    isRefreshing: Boolean,
    onDatesChange: (String?, String?) -> Unit,
    onFareClick: (BookingFare) -> Unit,
    onBookClick: (BookingFare) -> Unit,
    onDiscountsClick: (List<BookingDiscount>) -> Unit,
    onInformationClick: (BookingConfirmationInfo) -> Unit,
    onSheetTypeClick: (BookingSheetType) -> Unit,
    onNonCancellableClick: () -> Unit,
    onDiscountRemove: (Long?, String?) -> Unit,
    onRetry: () -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The bar is added above the content rather than replacing it, so the previous fares stay
        // visible while refreshing.
        if (isRefreshing) {
            item { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
        }
        // The loaded availability's place wins over the one passed in. When both are null there is
        // no header, and the period is formatted with a null time zone.
        val place = availability?.item ?: item
        if (place != null) {
            item {
                BookingFeatureItem(
                    modifier = Modifier.padding(20.dp).fillMaxWidth(),
                    bookingAvailabilityItem = place,
                )
            }
        }
        item {
            // Nulls are dropped and equal strings are collapsed, so an identical start and end
            // show once. Dates that format to null are dropped. Example: only finishDateTime is
            // set, so one formatted date is shown with no arrow.
            val period = listOfNotNull(initialDateTime, finishDateTime).distinct()
                .mapNotNull { AppUtils.formatDate(it, "dd/MM/yyyy HH:mm", place?.timeZone) }.joinToString("  →  ")
            // When nothing formats, the row is absent, and so is the only way to trigger
            // onDatesChange.
            if (period.isNotEmpty()) {
                Text(
                    text = period,
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .clickable { onDatesChange(initialDateTime, finishDateTime) },
                )
            }
        }
        // The link is shown whenever load info exists, even with a null title, in which case it
        // has empty text.
        availability?.onLoadInfo?.let { info ->
            item {
                LinkText(info.title ?: "", Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
                    onInformationClick(info)
                }
            }
        }
        // A message takes precedence: any fares the availability holds are not listed while it is
        // set.
        if (message != null) {
            item {
                Column(modifier = Modifier.padding(20.dp)) {
                    Text(text = message.title ?: "", color = AppTheme.colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(text = message.body ?: "", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(12.dp))
                    LinkText("Tentar novamente", Modifier) { onRetry() }
                }
            }
        } else {
            // A null availability or a null fares list yields no cards.
            items(availability?.fares ?: emptyList()) { fare ->
                FareCard(fare, onFareClick, onBookClick, onDiscountsClick, onSheetTypeClick, onNonCancellableClick, onDiscountRemove)
            }
        }
        item { Spacer(modifier = Modifier.height(30.dp)) }
    }
}

@Composable
private fun FareCard(
    fare: BookingFare,
    onFareClick: (BookingFare) -> Unit,
    onBookClick: (BookingFare) -> Unit,
    onDiscountsClick: (List<BookingDiscount>) -> Unit,
    onSheetTypeClick: (BookingSheetType) -> Unit,
    onNonCancellableClick: () -> Unit,
    onDiscountRemove: (Long?, String?) -> Unit,
) {
    // clickable comes after clip, so the tap ripple follows the rounded shape. The inner padding
    // comes after clickable, so the whole card area selects the fare.
    Column(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, top = 15.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.cardBackground)
            .clickable { onFareClick(fare) }
            .padding(16.dp),
    ) {
        // The title falls back to the garage name, then to an empty string.
        Text(text = fare.title ?: fare.garage?.name ?: "", color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        fare.walkingDistance?.let { Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 13.sp) }
        fare.highlights?.forEach { Text(text = "• $it", color = AppTheme.colors.textSecondary, fontSize = 13.sp) }
        Spacer(modifier = Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = PriceFormatter.formatCurrency(fare.total) ?: "",
                color = AppTheme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
            )
            // The book link sits inside the card's clickable area but has its own click handler,
            // which calls onBookClick rather than onFareClick.
            LinkText("Reservar", Modifier) { onBookClick(fare) }
        }
        val applied = fare.appliedDiscount
        // An applied discount with both flags null or false is treated as none, so the add actions
        // are offered instead of removal.
        if (applied != null && (applied.isDiscountApplied == true || applied.isPromotionCodeApplied == true)) {
            // The applied discount is removed with the kind it was applied as: a coupon or a document.
            val kind = if (applied.isPromotionCodeApplied == true) BookingSheetType.COUPON.value else BookingSheetType.DOCUMENT.value
            LinkText("Remover desconto", Modifier.padding(top = 8.dp)) { onDiscountRemove(applied.discountId, kind) }
        } else {
            val discounts = fare.discounts
            // Both the discount list and the coupon link can appear; a fare with neither offers no
            // discount action.
            if (!discounts.isNullOrEmpty()) {
                LinkText("Descontos disponíveis", Modifier.padding(top = 8.dp)) { onDiscountsClick(discounts) }
            }
            if (fare.supportsPromotionCode == true) {
                LinkText("Cupom de desconto", Modifier.padding(top = 8.dp)) { onSheetTypeClick(BookingSheetType.COUPON) }
            }
        }
        // The notice link is added only when the garage has non-cancellable info; a null title
        // gives empty link text.
        fare.garage?.nonCancelableInfo?.let { info ->
            LinkText(info.title ?: "", Modifier.padding(top = 8.dp)) { onNonCancellableClick() }
        }
        fare.discountDisclaimer?.let { Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 11.sp, modifier = Modifier.padding(top = 6.dp)) }
    }
}

/**
 * clickable is appended after the caller's modifier, so padding passed in is not part of the
 * tappable area.
 */
@Composable
private fun LinkText(text: String, modifier: Modifier, onClick: () -> Unit) {
    Text(
        text = text,
        color = AppTheme.colors.accent,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        modifier = modifier.clickable { onClick() },
    )
}
