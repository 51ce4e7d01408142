/*
 * Draws one entry of a time list as a centred, single-line text row inside a lazy list item. Only
 * entries holding a time are highlighted and clickable. A tap goes to an ItemClickListener of kind
 * 1, which gets the controller, the entry's text and both dialog states. The scope argument is not
 * read.
 */
package booking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.booking.calendar.CalendarViewModel
import listeners.ItemClickListener

class BookingItemLambda(
    private val items: ArrayList<String>,
    private val controller: CalendarViewModel,
    // The booking date dialog's open state, then its "ENTER"/"EXIT" selection (the order the
    // TIME list dispatcher passes them in).
    private val visible: MutableState<*>,
    private val selected: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or ArrayList throws IndexOutOfBoundsException.
        val time = items[index]
        // Only entries holding a time can be picked
        val isTime = time.contains(":", false)
        val modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp, bottom = 5.dp)
        // Keyed on controller and time, so a reused row showing a different entry gets a listener
        // carrying its own time.
        val onClick = remember(controller, time) {
            ItemClickListener(controller, time, selected, visible, 1)
        }
        // An entry such as "10:30" is drawn in textHighlight and takes taps; a label without a
        // colon is drawn in textPrimary and ignores taps.
        Text(
            text = time,
            modifier = modifier.clickable(isTime, onClick = onClick),
            color = if (isTime) AppTheme.colors.textHighlight else AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
