package ui

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.EstaparPayTicketConfirmationActivity
import br.com.dormerix.zonaazul.activity.EstaparPayTicketReceiptActivity

/**
 * Clicks of the ticket confirmation screen: mode 0 is the close button (back to the main screen),
 * any other mode opens the receipt of the paid order.
 */
class EstaparTicketClickListener(
    private val activity: EstaparPayTicketConfirmationActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> activity.onBackPressed()
            else -> {
                val intent = Intent(activity, EstaparPayTicketReceiptActivity::class.java)
                intent.putExtra("TICKET_ORDER_EXTRA", activity.parkingOrder)
                activity.startActivity(intent)
                activity.transitionFromRight()
            }
        }
    }
}
