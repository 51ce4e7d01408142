/*
 * Renders one filter chip per lazy-list index, looking the filter up in filters by that index;
 * clicking a chip reports its index and filter through onToggle. An index outside filters throws
 * when it is read.
 */
package booking.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import app.booking.calendar.BookingFilterChip
import br.com.dormerix.zonaazul.model.booking.BookingFilter

class BookingFilterItemContent(
    private val filters: List<BookingFilter>,
    private val onToggle: (Int, BookingFilter) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        BookingFilterChip(
            modifier = Modifier.clickable {
                onToggle(index, filters[index])
            },
            filter = filters[index],
            composer = composer,
            changed = 0,
            changed1 = 0
        )
    }
}
