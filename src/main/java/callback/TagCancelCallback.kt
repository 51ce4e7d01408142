package callback

import app.util.messages.DismissCallback
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDetailActivity

/**
 * Dismiss listener of the "fueling deleted" message: closing the message leaves the deleted
 * fueling's detail screen.
 */
class TagCancelCallback(private val activity: FuelControlDetailActivity) : DismissCallback {
    override fun onDismiss() {
        activity.finish()
        activity.transitionFromLeft()
    }
}
