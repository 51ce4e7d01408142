package handlers

import android.content.Intent
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity
import br.com.dormerix.zonaazul.activity.booking.BookingTicketCanceledActivity

/**
 * Actions of the canceled booking screen: "NEW_BOOKING" opens the booking dashboard in its place;
 * any other action leaves the screen.
 */
class TicketActionHandler(
    private val activity: BookingTicketCanceledActivity,
    private val kind: Int,
) : (String?) -> Unit {

    override fun invoke(action: String?) {
        when (action) {
            "NEW_BOOKING" -> {
                activity.startActivity(Intent(activity, BookingDashboardActivity::class.java))
                activity.transitionFromRight()
                activity.finish()
            }
            else -> activity.onBackPressed()
        }
    }
}
