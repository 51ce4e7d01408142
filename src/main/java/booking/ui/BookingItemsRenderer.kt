/*
 * Draws one booking row, picked by its index in the list it was given. The row is a 20 dp spacer
 * and then a padded BookingFeatureItem with a scaled click. Its click handler is a kind-0
 * BookingSummaryClickAction, so a tap passes the item on whether or not it is available.
 */
package booking.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.calendar.BookingFeatureItem
import app.compose.clickable.clickableScaled
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem

class BookingItemsRenderer(
    private val items: List<BookingAvailabilityItem>,
    private val onItemClick: ((BookingAvailabilityItem) -> Unit)?,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // index must be within items, or this throws IndexOutOfBoundsException.
        val item  = items[index]

        Spacer(modifier = Modifier.height(20.dp))

        // The click action is remembered with onItemClick and item as keys, so a new instance is
        // built only when one of them changes.
        BookingFeatureItem(

            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp
                )
                .clickableScaled(
                    scaleFactor = 0.98f,
                    onClick = remember(
                        onItemClick,
                        item
                    ) { BookingSummaryClickAction(item, onItemClick, 0) }
                ),

            bookingAvailabilityItem = item

        )

    }

}
