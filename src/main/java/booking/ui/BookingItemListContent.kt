/*
 * Renders one booking feature card per lazy-list index, with horizontal padding that depends on
 * its position, and reports clicks with the clicked item.
 */
package booking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.BookingItem

class BookingItemListContent(
    private val items: List<BookingItem>,
    private val bookingItems: List<BookingItem>,
    private val onItemClick: (BookingItem) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        val bookingItem = items[index]
        // The first and last items get the wider outer padding
        val microAppEndPadding = if (index == bookingItems.size - 1) 20.dp else 7.dp

        ItemFeatureBooking(
            modifier = Modifier
                .padding(
                    start = if (index == 0) 20.dp else 7.dp,
                    end = microAppEndPadding,
                    top = 0.dp,
                    bottom = 0.dp
                )
                .clickable { onItemClick(bookingItem) },
            feature = bookingItem,
            composer = composer,
            changed = 0,
            changed1 = 0
        )
    }
}
