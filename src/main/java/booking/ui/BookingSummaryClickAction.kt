/*
 * Turns a nullable item callback into a no-argument click handler.
 */
package booking.ui

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem

class BookingSummaryClickAction(
    private val item: BookingAvailabilityItem,
    private val onSelect: ((BookingAvailabilityItem) -> Unit)?,
    private val kind: Int = 1
): () -> Unit {

    override fun invoke() {
        // Kind 1 skips items whose available is null. A null onSelect turns every branch into a
        // no-op.
        when(kind){
            0 -> onSelect?.invoke(item)
            // Kind 1 only forwards items that are marked as available.
            1 -> if (item.available == true) onSelect?.invoke(item)
            else -> onSelect?.invoke(item)
        }
    }
}
