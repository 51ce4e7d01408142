package booking.ui

import android.view.View
import app.util.messages.ItemClickListener
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Comparable

/**
 * Pick in a screen's map type sheet; [kind] tells the screens apart. Kind 0: the booking
 * availability detail, which navigates to the address kept from the map tap with the picked app
 * ("WAZE", anything else Google Maps) and closes the sheet.
 */
class MapTypeItemListener(private val target: Any, private val kind: Int) : ItemClickListener {

    override fun onItemClick(view: View?, item: Comparable?) {
        when (kind) {
            0 -> {
                val activity = target as BookingAvailabilityDetailActivity
                activity.comboMapTypeSelectorView.dismiss(true)
                activity.openNavigation(activity.navigationAddress, (item as BasicOption?)?.type)
            }
        }
    }
}
