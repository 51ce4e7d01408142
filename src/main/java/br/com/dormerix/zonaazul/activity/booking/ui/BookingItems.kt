/*
 * Compose building blocks for the booking screens. BookingDate lays out a title, a start–end time
 * range and a DateChip, and DateChip and DiscountItem each stack two centred texts. BulletText
 * pairs an optional tinted icon with text, and bookingMapMarker places a pin marker on a Google
 * Map. Every date value goes through formatDate with the caller's time zone. Colours come from
 * AppTheme.colors, so each piece must be composed inside the app theme.
 */
package br.com.dormerix.zonaazul.activity.booking.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.booking.BookingFilter
import br.com.dormerix.zonaazul.model.booking.BookingGarage
import br.com.dormerix.zonaazul.utils.formatDate
import app.theme.AppTheme
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.ui2.ComposeShapeHelpers
import br.com.dormerix.zonaazul.model.booking.BookingDiscount
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Dark Mode", showBackground = true)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, name = "Light Mode", showBackground = true)
fun BookingCardCheckoutPreview() {
    val filters = listOf(
        BookingFilter(label = "FILTROS", isActive = true),
        BookingFilter(label = "FILTROS", isActive = false)
    )
    val amenities = listOf(
        "item 1",
        "item 2",
    )
    val garage = BookingGarage(
        id = 1L,
        name = "Garage name",
        true,
        true,
        street = "Rua example",
        number = "123",
        country = "Brasil",
        state = "São Paulo",
        city = "São Paulo",
        zipCode = "04102-000",
        latitude = -23.0,
        longitude = -40.0,
        distanceText = "null",
    )
    val fare = BookingFare(
        id = 1L,
        productId = 1L,
        title = "Estacionamento Oficila Aeroporto de Viracopos",
        distanceText = "10km",
        amenities = amenities,
        priceTotal = 100f,
        null,
        null,
        nextPriceTotal = 120f,
        isSurgeFare = false,
        isSecondLectureFare = false,
        garage = garage,
        bestPricePhrases = listOf(
            "RECOMENDADO PARA VOCÊ",
            "MAIS BARATO"
        ),
        filters = filters
    )
    // Some arguments are given by position between named ones. They must stay in their declared
    // constructor order.
    val item = BookingAvailabilityItem(
        id = null,
        code = "44",
        title = "Complexo  Snowloand Aquamotion",
        place = "SAO PAULO",
        "SP",
        subtitle = null,
        imageUrl = "https://thumbor.example/Ua4lirqCo9CF54kNS93qitecPKs=/999x405/smart/filters:proportion(1)/https://images.example/library/aerocongonhas_3.jpg",
        "ORIGINAL",
        supplier = "CARNIVAL",
        calendarType = "TIME_INTERVAL_DATE",
        timeZone = "America/Sao_Paulo",
    )
    Box (
        modifier = Modifier
            .padding(20.dp)
    ) {
        // onClick is null, so the preview card has no click handler.
        BookingCardCheckout(
            type = item.type,
            calendarType = item.calendarType,
            title = item.title,
            subtitle = "subtitle",
            place = item.place,
            imageRenderingMode = item.imageRenderingMode,
            match = item.soccerMatch,
            garage = fare.garage,
            startDate = "2024-02-05T03:00:00Z",
            endDate = "2024-02-06T14:59:59Z",
            timeZone = "America/Sao_Paulo",
            onClick = null
        )
    }
}

@Composable
fun BookingDate(
    modifier: Modifier,
    title: String? = null,
    startDate: String? = null,
    endDate: String? = null,
    timeZone: String? = null
) {
    // Each time is formatted only when its ISO string is present. A null start or end leaves the
    // matching value null, and that hides the whole time row further down.
    val formattedStartTime = startDate?.let {
        formatDate(
            dateString = it,
            mask = "HH:mm",
            timeZone = timeZone,
        )
    }
    val formattedEndTime = endDate?.let {
        formatDate(
            dateString = it,
            mask = "HH:mm",
            timeZone = timeZone,
        )
    }
    // Unlike the times above, day and month go to formatDate even when startDate is null. The chip
    // is guarded by a non-empty check on both results instead.
    val day = formatDate(startDate, "dd", timeZone)
    val month = formatDate(startDate, "MMM", timeZone)
    Box {
        Row(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the row width left after the DateChip, so the chip
            // keeps its natural size at the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title parameter is not used yet; the text is fixed
                Text(
                    text = "Garagem Gate One",
                    color = AppTheme.colors.r,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                // The time row needs both formatted times. If either is null or empty, only the
                // title is shown.
                if (!formattedStartTime.isNullOrEmpty() && !formattedEndTime.isNullOrEmpty())
                    Row(
                        modifier = Modifier
                            .wrapContentWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = formattedStartTime,
                            modifier = Modifier
                                .padding(end = 10.dp),
                            color = AppTheme.colors.q,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                        // The start text's 10dp end padding, this 10dp-wide line and the end
                        // text's 10dp start padding form a 1dp-high dash with 10dp of space on
                        // each side. That puts 30dp between the two times.
                        Spacer(
                            modifier = Modifier
                                .width(10.dp)
                                .height(1.dp)
                                .background(AppTheme.colors.r)
                        )
                        Text(
                            text = formattedEndTime,
                            modifier = Modifier
                                .padding(start = 10.dp),
                            color = AppTheme.colors.q,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
            }

            // The chip is drawn only when both day and month came back non-empty. A missing
            // startDate or an unparsable one therefore drops the chip and leaves the text column
            // the full width.
            if (!day.isNullOrEmpty() && !month.isNullOrEmpty())
                DateChip(
                    Modifier.align(Alignment.CenterVertically),
                    day,
                    month
                )
        }
    }
}

@Composable
@GoogleMapComposable
private fun bookingMapMarker(
    loading: Boolean,
    isInMapCenter: MutableState<Boolean>,
    isDragging: Boolean,
    markerState: MarkerState,
    cameraPositionState: CameraPositionState,
) {
    // && binds tighter than ||, so this reads (loading && isInMapCenter) || !isDragging. For
    // example, when not dragging the marker always shows. When dragging, it shows only if loading
    // is true and isInMapCenter holds true. Dragging while loading is false hides it.
    if (loading && isInMapCenter.value || !isDragging) {
        // This debug log fires on every recomposition that reaches this branch, not only when the
        // marker first appears.
        Log.d("MAP>>", "MARKER")
        // Each composition of this branch loads the pin drawable from the current context and
        // converts it into a bitmap descriptor. Anchor (0.5, 0.8) puts the map position at the
        // icon's horizontal centre, 80% of the way down its height.
        Marker(
            state = markerState,
            anchor = Offset(0.5f, 0.8f),
            icon =
                BitmapDescriptorFactory.fromBitmap(
                    AppUtils.drawableToBitmap(
                        LocalContext.current.getDrawable(R.drawable.booking_pin_marker)
                    )
                ),
            title = "",
            onClick = { marker ->
                cameraPositionState.move(CameraUpdateFactory.newLatLng(marker.position))
                true
            },
        )
    }
}

/**
 * Icon and text are each optional and are skipped independently. With both null, the row is still
 * composed and keeps its 20dp top and bottom padding.
 */
@Composable
fun BulletText(
    modifier: Modifier = Modifier,
    icon: Int?,
    text: String?,
    tint: ColorFilter = ColorFilter.tint(AppTheme.colors.textPrimary, BlendMode.SrcIn),
) {
    Row(
        modifier = modifier.padding(bottom = 20.dp, top = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        if (icon != null) {
            // The icon is fixed at 26dp square, and ContentScale.Fit keeps its aspect ratio inside
            // that box.
            Image(
                painter =
                    painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.width(26.dp).height(26.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = tint,
            )
        }
        if (text != null) {
            // The 14dp start padding applies even when there is no icon, so text-only bullets stay
            // indented.
            Text(
                text = text,
                modifier = Modifier.padding(start = 14.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}

@Composable
fun DateChip(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
) {
    val backgroundColor = AppTheme.colors.chipBackground
    // The caller's modifier goes through the rounded-corner helper with a 10dp radius. The padding
    // is chained after the modifier the helper returns, so it insets the two texts by 15dp on the
    // sides and 10dp at top and bottom within it.
    Column(
        modifier = ComposeShapeHelpers.roundedBackgroundModifier(10.dp, modifier, backgroundColor)
            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // A null title or subtitle skips its Text, so the chip can shrink to a single line.
        // BookingDate passes the day as title and the month as subtitle.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier,
                color = AppTheme.colors.textPrimary,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier,
                color = AppTheme.colors.textPrimary.copy(alpha = 0.7f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun DiscountItem(item: BookingDiscount) {
    // wrapContentWidth plus 10dp horizontal padding sizes each item to its longer text, with 10dp
    // on each side when items sit next to each other.
    Column(
        modifier =
        Modifier
            .wrapContentWidth()
            .padding(horizontal = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // A null title or subtitle becomes an empty string, so both Texts are always composed.
        // DateChip, by contrast, skips null entries.
        Text(
            text = item.title ?: "",
            modifier = Modifier.wrapContentWidth(),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Text(
            text = item.subtitle ?: "",
            modifier = Modifier.wrapContentWidth(),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}
