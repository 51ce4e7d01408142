/*
 * Renders one booking as a tappable card with a 180dp header image, a place label overlapping the
 * image's lower edge, then dates or times, the title, the vehicle and a status row with a ticket
 * button. Everything is read from a nullable Booked, so a null booking still lays out an empty
 * card and every click does nothing. The type field chooses the layout: a venue layout puts
 * subtitle and title on the image and hands the days to BookingDateRange, and the default layout
 * shows one day with start and end times below the image. The status string drives four parallel
 * when blocks for color, icon, label and button style.
 */
@file:JvmName("BookingCardAvailabilityKt")

package app.booking.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable.enabledClickable
import app.compose.clickable.scaleClickable
import app.theme.AppColors
import app.theme.AppTheme
import coil.compose.AsyncImage
import app.ui2.ComposeShapeHelpers
import app.ui3.RoundButton
import app.ui3.VehicleItem
import br.com.dormerix.zonaazul.model.VehiclePlate
import br.com.dormerix.zonaazul.model.booking.Booked
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import java.util.Locale

/**
 * The caller's modifier reaches only the outer Box. onBookedClick is shared by the whole card and
 * the ticket button, and onVehicleClick can fire only when the booking allows plate updates.
 */
@Composable
fun UserBookingItem(
    modifier: Modifier,
    booked: Booked? = null,
    onBookedClick: ((Booked) -> Unit)? = null,
    onVehicleClick: ((VehiclePlate) -> Unit)? = null
) {
    Box(
        modifier = modifier.fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(20.dp))
            .scaleClickable(0.98f) {
            // A null booking or a null callback makes the tap a no-op, so the callback always
            // receives a non-null Booked.
            booked?.let { onBookedClick?.invoke(it) }
        },
        contentAlignment = Alignment.TopStart
    ) {
        // For TEMPLATE images the SrcIn tint fills every opaque pixel with the accent color,
        // keeping only the image's alpha shape. The same filter is reused for both team crests,
        // and any other mode leaves all three images untouched.
        val filter = if (booked?.imageRenderingMode == "TEMPLATE") {
            ColorFilter.tint(AppTheme.colors.accent, BlendMode.SrcIn)
        } else {
            null
        }
        // Venue bookings show their title over the header image and a date range instead of times
        val isVenue = booked?.type.equals("AIRPORT", false)
            || booked?.type.equals("CARNIVAL", false)
            || booked?.type.equals("MALL", false)
        Column {
            // In the venue layout, overlays sit at the bottom-left of the 180dp image. Otherwise
            // they are centered in its height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                contentAlignment = if (isVenue) Alignment.BottomStart else Alignment.Center
            ) {
                // The translucent dark background lies under the image, so it shows while loading
                // or when imageUrl is null. The clip rounds only the top corners, matching the
                // card's 20dp radius.
                AsyncImage(
                    model = booked?.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(AppColors.neutralDark.copy(alpha = 0.2f)),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    colorFilter = filter
                )
                if (isVenue) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                    ) {
                        Text(
                            text = booked?.subtitle ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                        Text(
                            text = booked?.title ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontSize = 29.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        // The 30dp gap keeps the title clear of the place pill, which is pulled
                        // 15dp up into the bottom of the image.
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
                // The crest row does not depend on isVenue and is drawn after the venue column in
                // the same Box. In a venue layout it therefore aligns to the bottom and is painted
                // over the title text.
                booked?.soccerMatch?.let { match ->
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            AsyncImage(
                                model = match.home?.imageUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .width(70.dp)
                                    .height(70.dp),
                                placeholder = painterResource(R.drawable.placeholder_image_item_light),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Crop,
                                colorFilter = filter
                            )
                            // Locale.ROOT keeps the uppercasing the same whatever the device
                            // locale, so letters such as i never turn into a locale-specific
                            // capital.
                            Text(
                                text = match.home?.code?.uppercase(Locale.ROOT) ?: "",
                                modifier = Modifier,
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        Spacer(modifier = Modifier.width(20.dp))
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            AsyncImage(
                                model = match.visitor?.imageUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .width(70.dp)
                                    .height(70.dp),
                                placeholder = painterResource(R.drawable.placeholder_image_item_light),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Crop,
                                colorFilter = filter
                            )
                            Text(
                                text = match.visitor?.code?.uppercase(Locale.ROOT) ?: "",
                                modifier = Modifier,
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
            // This row uses a fresh Modifier, so any padding or size the caller passes applies
            // only to the card itself. The -15dp offset pulls the
            // place pill up so it overlaps the bottom edge of the 180dp header image.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 20.dp)
                    .offset(y = (-15).dp)
            ) {
                // The weighted spacer takes all free width and pushes the pill to the right edge,
                // 20dp in from the card.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = booked?.place?.uppercase(Locale.ROOT) ?: "",
                    modifier = Modifier.background(Color.Black, RoundedCornerShape(5.dp))
                        .padding(10.dp, 5.dp, 10.dp, 5.dp)
                        .align(Alignment.CenterVertically),
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
            // offset moves only where the pill row is drawn, not its measured size. This column
            // therefore starts below the row's full unshifted height, not 15dp higher.
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
            ) {
                if (isVenue) {
                    Row {
                        // Only days are shown here, so venue bookings never display hours.
                        BookingDateRange(
                            Modifier,
                            booked?.date?.initialDateTime,
                            booked?.date?.finishDateTime,
                            booked?.timeZone
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    }
                } else {
                    // All three strings come from AppUtils.formatDate with the booking's timeZone
                    // passed along. A null date or null booking leaves them null.
                    val initialTime = booked?.date?.initialDateTime?.let {
                        AppUtils.formatDate(it, "HH:mm", booked?.timeZone)
                    }
                    val finishTime = booked?.date?.finishDateTime?.let {
                        AppUtils.formatDate(it, "HH:mm", booked?.timeZone)
                    }
                    // The day is taken from initialDateTime alone. A booking from 22:00 to 01:00
                    // the next morning shows only the start day, followed by both times.
                    val day = booked?.date?.initialDateTime?.let {
                        AppUtils.formatDate(it, "dd MMM", booked?.timeZone)
                    }
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The day shows whenever it is non-null, even when the time range below is
                        // hidden.
                        if (day != null) {
                            Text(
                                text = day,
                                modifier = Modifier.padding(end = 10.dp),
                                color = AppColors.brandSecondary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start
                            )
                        }
                        // Both times must be present or the whole range is hidden, so a start of
                        // 09:00 with no finish shows only the day. The isNullOrEmpty contract
                        // smart-casts both values to String for the Text calls below.
                        if (!initialTime.isNullOrEmpty() && !finishTime.isNullOrEmpty()) {
                            Text(
                                text = initialTime,
                                modifier = Modifier.padding(end = 10.dp),
                                color = AppTheme.colors.accent,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start
                            )
                            // This 10dp by 1dp accent line acts as the dash between the times.
                            // With the 10dp paddings on the neighbouring Texts, it has 10dp of
                            // space on each side.
                            Spacer(
                                modifier = Modifier
                                    .width(10.dp)
                                    .height(1.dp)
                                    .background(AppTheme.colors.accent)
                            )
                            Text(
                                text = finishTime,
                                modifier = Modifier.padding(start = 10.dp),
                                color = AppTheme.colors.accent,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
                // Non-venue bookings put the title here, below the times, because nothing is
                // overlaid on their image.
                if (!isVenue) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = booked?.title ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The vehicle block and its trailing 20dp spacer appear only when a vehicle is
                // set.
                booked?.vehicle?.let { vehicle ->
                    VehicleItem(
                        Modifier.enabledClickable(booked?.supportsRegistrationPlateUpdate == true) {
                            onVehicleClick?.invoke(vehicle)
                        },
                        vehicle,
                        booked?.supportsRegistrationPlateUpdate ?: false,
                        AppColors.brandSecondary
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // The four when blocks below must stay in step, or a status would get a mismatched
                // color, icon, label or style. Matching is exact and case-sensitive. Any other
                // value, or a null booking, falls through to the primary text color, no icon, an
                // empty label and the BRAND_STROKE style.
                val status = booked?.status
                val statusColor = when (status) {
                    "BOOKED" -> AppColors.brandSecondary
                    "CANCELED" -> AppTheme.colors.error
                    "ALLOCATED" -> AppTheme.colors.warning
                    else -> AppTheme.colors.textPrimary
                }
                // The type is nullable so the else branch can drop the icon entirely.
                val statusIcon: Int? = when (status) {
                    "BOOKED" -> R.drawable.bullet_check_mark
                    "CANCELED" -> R.drawable.ic_pending_warning
                    "ALLOCATED" -> R.drawable.ic_info_message_clock
                    else -> null
                }
                val statusText = when (status) {
                    "BOOKED" -> "Confirmado"
                    "CANCELED" -> "Cancelado"
                    "ALLOCATED" -> "Aguardando"
                    else -> ""
                }
                val buttonStyle = when (status) {
                    "BOOKED" -> "BRAND_SECONDARY_STROKE"
                    "CANCELED" -> "STATUS_ERROR_STROKE"
                    "ALLOCATED" -> "STATUS_WARNING_STROKE"
                    else -> "BRAND_STROKE"
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Without an icon, the label starts at the row's left edge plus its 10dp
                    // padding.
                    if (statusIcon != null) {
                        // statusColor is used only to tint this icon, and the label text always
                        // stays textPrimary.
                        Image(
                            painterResource(statusIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(statusColor, BlendMode.SrcIn)
                        )
                    }
                    // The weight gives the label all the width left after the icon and button.
                    // Long text then wraps inside that space instead of pushing the button out of
                    // the row.
                    Text(
                        text = statusText,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 10.dp),
                        color = AppTheme.colors.textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    // This button fires the same onBookedClick as a tap on the card, so the
                    // callback cannot tell the two taps apart.
                    RoundButton(
                        modifier = Modifier.wrapContentWidth(),
                        text = "Ver t\u00edquete",
                        style = buttonStyle,
                        size = "MEDIUM",
                        shadow = 0.dp,
                        click = {
                            booked?.let { onBookedClick?.invoke(it) }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The days a venue booking runs, e.g. "05 Mar" – "07 Mar", both read in the booking's [timeZone];
 * an end missing shows the start day alone.
 */
@Composable
fun BookingDateRange(
    modifier: Modifier = Modifier,
    initialDateTime: String?,
    finishDateTime: String?,
    timeZone: String?,
) {
    // Both ends use the same dd MMM pattern and time zone. Two timestamps on the same local day
    // therefore produce equal strings, which the check below depends on.
    val initialDay = initialDateTime?.let { AppUtils.formatDate(it, "dd MMM", timeZone) }
    val finishDay = finishDateTime?.let { AppUtils.formatDate(it, "dd MMM", timeZone) }
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null start still renders an empty Text, so the row keeps its place in the layout.
        Text(
            text = initialDay ?: "",
            color = AppColors.brandSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        // The end is drawn only when it exists and differs from the start. 05 Mar to 07 Mar shows
        // both days with a dash, while 05 Mar 10:00 to 05 Mar 18:00 collapses to 05 Mar.
        if (!finishDay.isNullOrEmpty() && finishDay != initialDay) {
            // The padding comes before the width, so the 10dp line sits in a 30dp slot with 10dp
            // free on each side. The background is applied after the size, so it colors only the
            // line.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .width(10.dp)
                    .height(1.dp)
                    .background(AppColors.brandSecondary)
            )
            Text(
                text = finishDay,
                color = AppColors.brandSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }
    }
}
