/*
 * Compose screens for the user's bookings. BookingUserScreen lays out one BookingBlock card per
 * Booked in a lazy column. Each card passes a tap on it to itemClick and a tap on its vehicle to
 * onCarSearch. BookingUserNoResultScreen shows a centred message with a button that hands
 * onCarSearch to an ActivationRetryListener. The preview renders the list screen in dark mode with
 * no bookings.
 */
package booking.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.RoundButton
import app.vehicle.selection.ActivationRetryListener
import app.booking.calendar.UserBookingItem
import br.com.dormerix.zonaazul.model.VehiclePlate
import br.com.dormerix.zonaazul.model.booking.Booked
import br.com.jalravo.bhz.R

@Composable
fun BookingUserNoResultScreen(
    onCarSearch: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This spacer and the one below share the free height equally, so the message sits midway
        // between the top and the button.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.booking_user_no_result),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textPrimary
        )
        Spacer(modifier = Modifier.weight(1f))

        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.back_to_begin_button),
            style = "BRAND_SECONDARY",
            size = "LARGE",
            click = remember(context, onCarSearch) {
                // The listener is built once per context and callback; the click lambda wraps its
                // invoke so the button gets a function returning Unit.
                val action = ActivationRetryListener(28, onCarSearch, context)
                return@remember { action.invoke(); Unit }
            },
        )
        // The bottom gap is the navigation bar inset plus 40dp, which keeps the button above the
        // system bar; a 48dp bar gives 88dp.
        val paddingBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        Spacer(modifier = Modifier.height(paddingBottom + 40.dp))
    }
}

@Composable
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun BookingUserPreview() {
    AppTheme {
        // No bookeds are passed, so the preview shows an empty list.
        BookingUserScreen(itemClick = {})
    }
}

@Composable
fun BookingUserScreen(
    modifier: Modifier = Modifier,
    bookeds: List<Booked>? = null,
    itemClick: ((Booked) -> Unit),
    onCarSearch: ((VehiclePlate, Long) -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
    ) {
        // A null list renders an empty column, not the no-result screen.
        if (bookeds != null) {
            items(bookeds) { booked ->
                BookingBlock(
                    booked = booked,
                    onCancelClick = itemClick,
                    onCarSearch = onCarSearch
                )
            }
        }
    }
}

/**
 * One booked row: the card opens the ticket through onCancelClick, and a tap on its vehicle
 * reports the plate with the booking's id to onCarSearch (nothing when the booking has no id).
 */
@Composable
private fun BookingBlock(
    booked: Booked,
    onCancelClick: (Booked) -> Unit,
    onCarSearch: ((VehiclePlate, Long) -> Unit)?,
) {
    // Each card, the first included, gets 20dp of top padding, which spaces it from the item
    // above.
    UserBookingItem(
        modifier = Modifier.padding(top = 20.dp),
        booked = booked,
        onBookedClick = onCancelClick,
        onVehicleClick = { plate -> booked.id?.let { onCarSearch?.invoke(plate, it) } },
    )
}
