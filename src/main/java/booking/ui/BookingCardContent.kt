/*
 * Builds the booking dashboard as one scrolling column. The first fixed block is a vehicle header
 * with a divider, and the second holds the user's booking summary and a search field. After them
 * comes one row per availability item, and each row is drawn by BookingItemsRenderer. The preview
 * hosts the screen in a Scaffold whose slots come from BookingDashboardSingletons.
 */
package booking.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.booking.calendar.InputSearch
import app.booking.calendar.UserBooking
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.VehicleItemsUI
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.jalravo.bhz.R

/**
 * Lint flags content lambdas that ignore the Scaffold padding; the suppression covers
 * screenContent, which is passed in rather than written inline.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun BookingDashboardPreview() {

    Scaffold(
        topBar = BookingDashboardSingletons.toolBar,
        contentWindowInsets = WindowInsets.navigationBars,
        backgroundColor = AppTheme.colors.stateF,
        content = BookingDashboardSingletons.screenContent
    )

}

/**
 * Only headerVehicle is required. The other callbacks may be null, and a tap on their element then
 * does nothing.
 */
@Composable
fun BookingDashboardScreen(
    modifier: Modifier = Modifier,
    list: List<BookingAvailabilityItem>,
    headerVehicle : ()-> Unit ,
    onSearchClick : (()-> Unit)? = null,
    onMoreClick : (()-> Unit)? = null,
    onBookingClick : ((item: BookingAvailabilityItem) -> Unit)? =null,
) {

    // With an empty list, only the two fixed blocks appear. Each list row makes its own
    // BookingItemsRenderer over the whole list and looks up its element by the row index, so row 0
    // shows list[0].
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        content = {

            item {

                VehicleItemsUI.HeaderVehicle(
                    modifier = Modifier.clickable { headerVehicle() },
                    showEdit = true
                )

                // Draws a 1 dp divider line with 20 dp inset on each side.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp)
                        .height(1.dp)
                        .background(AppColors.paletteColorUpperS0)
                )

                Spacer( modifier = Modifier.height(20.dp) )

            }

            item {

                // The wrapping lambda keeps the handler non-null even when onMoreClick is null, so
                // the tap becomes a no-op.
                UserBooking(modifier = Modifier.padding(start = 20.dp, end = 20.dp), onMoreClick = {onMoreClick?.invoke()})

                Spacer( modifier = Modifier.height(20.dp) )

                InputSearch(
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                    null,
                    onClick = { onSearchClick?.invoke() },
                    title = stringResource(R.string.booking_search_title)
                )

            }

            itemsIndexed(list) { index, _ ->
                BookingItemsRenderer(list, onBookingClick).invoke(this, index)
            }


        },
    )

}
