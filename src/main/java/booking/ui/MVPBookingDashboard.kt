package booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.VehicleItemsUI
import br.com.dormerix.zonaazul.model.Booking
import br.com.dormerix.zonaazul.model.BookingItem
import br.com.dormerix.zonaazul.model.BookingRepo
import coil.compose.AsyncImage

/**
 * The MVP booking dashboard: the selected vehicle's header (a tap opens the vehicle selector),
 * then one titled row of booking places per [Booking] section. While [visibleBookings] is null
 * (no reply yet) only the header is shown.
 */
@Composable
fun MVPBookingDashboardScreen(
    onViewDetails: (BookingItem) -> Unit,
    onViewVehicles: () -> Unit,
    visibleBookings: List<Booking>?,
    contentPadding: PaddingValues? = null,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding ?: PaddingValues(0.dp)),
    ) {
        item {
            VehicleItemsUI.HeaderVehicle(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 10.dp)
                    .clickable { onViewVehicles() },
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Sections are shown in their order field when the reply carries one, else as received.
        val sections = visibleBookings?.sortedBy { it.order ?: Long.MAX_VALUE }
        sections?.forEach { booking ->
            item {
                ListBooking(booking.title, onViewDetails, booking.items)
            }
        }
    }
}

/** One dashboard section: its title (when it has one) above a horizontal row of its places. */
@Composable
fun ListBooking(
    title: String?,
    onItemClick: (BookingItem) -> Unit,
    items: List<BookingItem>?,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (title != null) {
            SectionTitle(title)
        }
        BookingItemsRow(items, onItemClick)
        Spacer(modifier = Modifier.height(25.dp))
    }
}

/** The title row of a section inside a lazy list. */
@Composable
fun TitleItem(text: String?, scope: LazyItemScope) {
    SectionTitle(text)
}

/** The places row of a section inside a lazy list. */
@Composable
fun BookingsSection(
    items: List<BookingItem>?,
    onItemClick: (BookingItem) -> Unit,
    scope: LazyItemScope,
) {
    BookingItemsRow(items, onItemClick)
}

@Composable
private fun SectionTitle(text: String?) {
    Text(
        text = text ?: "",
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 12.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun BookingItemsRow(items: List<BookingItem>?, onItemClick: (BookingItem) -> Unit) {
    val list = items ?: emptyList()
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        itemsIndexed(list) { index, bookingItem ->
            // The first and last cards get the wider outer padding, the others a 7dp gap.
            BookingItemCard(
                modifier = Modifier
                    .padding(
                        start = if (index == 0) 20.dp else 7.dp,
                        end = if (index == list.size - 1) 20.dp else 7.dp,
                    )
                    .clickable { onItemClick(bookingItem) },
                item = bookingItem,
            )
        }
    }
}

/** A place card: its picture, the callout (airport code and the like), title and subtitle. */
@Composable
private fun BookingItemCard(modifier: Modifier, item: BookingItem) {
    Column(
        modifier = modifier
            .width(160.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.surface),
    ) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = item.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
        )
        Column(modifier = Modifier.padding(10.dp)) {
            item.callout?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.textSecondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.size(2.dp))
            }
            Text(
                text = item.title ?: "",
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            item.subtitle?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Composable
fun MVPBookingDashboardPreview() {
    AppTheme {
        MVPBookingDashboardScreen({}, {}, BookingRepo.getList())
    }
}
