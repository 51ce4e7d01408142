package br.com.dormerix.zonaazul.activity.booking.ui

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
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

/**
 * Draws the booking pin inside a GoogleMap composable; it only reads isInMapCenter and never
 * writes it.
 */
@Composable
@GoogleMapComposable
private fun bookingMapMarker(
    loading: Boolean,
    isInMapCenter: MutableState<Boolean>,
    isDragging: Boolean,
    markerState: MarkerState,
    cameraPositionState: CameraPositionState,
) {
    // Kotlin binds && tighter than ||, so this reads (loading && isInMapCenter) || !isDragging:
    // the marker always shows while not dragging, and during a drag only when loading with the pin
    // centred.
    if (loading && isInMapCenter.value || !isDragging) {
        Log.d("MAP>>", "MARKER")
        // The icon bitmap is rebuilt from the drawable on every recomposition of this marker.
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
 * Row of an optional tinted 26dp icon and optional text; either may be null and the row still
 * keeps its 20dp top and bottom padding.
 */
@Composable
fun BulletText(
    modifier: Modifier = Modifier,
    icon: Int?,
    text: String?,
    tint: ColorFilter = ColorFilter.tint(AppTheme.colors.textPrimary(), BlendMode.SrcIn),
) {
    Row(
        modifier = modifier.padding(bottom = 20.dp, top = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        if (icon != null) {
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
            Text(
                text = text,
                modifier = Modifier.padding(start = 14.dp),
                color = AppTheme.colors.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}

/**
 * Null title or subtitle is skipped, not drawn as an empty line, so the chip height shrinks.
 */
@Composable
fun DateChip(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
) {
    val backgroundColor = AppTheme.colors.chipBackground()
    // Padding is applied after the rounded background, so it sits inside the chip and the
    // background covers it.
    Column(
        modifier = ComposeShapeHelpers.roundedBackgroundModifier(10.dp, modifier, backgroundColor)
            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier,
                color = AppTheme.colors.textPrimary(),
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier,
                color = AppTheme.colors.textPrimary().copy(alpha = 0.7f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun DiscountItem(item: BookingDiscount) {
    Column(
        modifier =
        Modifier
            .wrapContentWidth()
            .padding(horizontal = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = item.title ?: "",
            modifier = Modifier.wrapContentWidth(),
            color = AppTheme.colors.textPrimary(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Text(
            text = item.subtitle ?: "",
            modifier = Modifier.wrapContentWidth(),
            color = AppTheme.colors.textSecondary(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}
