/*
 * Builds three independent pieces of the booking dashboard: a tappable reservations card, a search
 * box that acts only as a button, and a card for one booking place. They share no state. Each one
 * reads only its arguments and AppTheme colors. Every tap is handed to a callback the caller
 * passes in.
 */
package app.booking.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.jalravo.bhz.R
import coil.compose.AsyncImage

/** The dashboard's "my reservations" card; a tap calls [onMoreClick] (the reservations list). */
@Composable
fun UserBooking(modifier: Modifier = Modifier, onMoreClick: () -> Unit) {
    // Clip comes before background and clickable, so the color and the ripple stay inside the
    // rounded corners. Padding comes last, so the padding area is also tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.cardBackground)
            .clickable { onMoreClick() }
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the title take all the free width, which pushes the chevron to the end
        // of the row.
        Text(
            text = stringResource(R.string.booking_user_title),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f),
        )
        Text(text = "›", color = AppTheme.colors.accent, fontSize = 22.sp)
    }
}

/**
 * A search box that opens the search on tap: it shows [value] when there is one, else [title] as
 * the hint.
 */
@Composable
fun InputSearch(
    modifier: Modifier = Modifier,
    value: String? = null,
    onClick: () -> Unit,
    title: String?,
) {
    // A null or empty value counts as no value, so the hint shows in the secondary color. For
    // example, value "" with title "Search" shows "Search". When both are null the box is blank
    // but still tappable.
    Text(
        text = if (value.isNullOrEmpty()) title ?: "" else value,
        color = if (value.isNullOrEmpty()) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary,
        fontSize = 15.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, AppTheme.colors.textSecondary, RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(14.dp),
    )
}

/** One booking place: picture, highlight (or tag) line, title and subtitle (or place). */
@Composable
fun BookingFeatureItem(modifier: Modifier = Modifier, bookingAvailabilityItem: BookingAvailabilityItem) {
    // Short alias for the parameter, used throughout the body.
    val item = bookingAvailabilityItem
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.cardBackground),
    ) {
        // Without an image URL there is no picture area at all, so the text column starts at the
        // top of the card.
        if (item.imageUrl != null) {
            // Only imageRenderingMode "ORIGINAL" fits the whole image inside the 120dp band, which
            // can leave empty bars. Any other value, including null, crops the image to fill the
            // band.
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.title,
                contentScale = if (item.imageRenderingMode == "ORIGINAL") ContentScale.Fit else ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
            )
        }
        // highlight wins over the tag's title, and the line is left out when both are null. In the
        // same way, subtitle wins over place.
        Column(modifier = Modifier.padding(12.dp)) {
            (item.highlight ?: item.tag?.title)?.let {
                Text(text = it, color = AppTheme.colors.accent, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
            // A null title still draws an empty Text, so the card keeps its title slot.
            Text(
                text = item.title ?: "",
                color = AppTheme.colors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            (item.subtitle ?: item.place)?.let {
                Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 13.sp, maxLines = 1)
            }
        }
    }
}
