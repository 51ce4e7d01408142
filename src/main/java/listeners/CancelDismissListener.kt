package listeners

import app.util.messages.DismissCallback
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity

/**
 * Closes the "canceled for reparking" confirmation (kind 6): the user goes on to park the vehicle
 * again, which is why the cancel was made.
 */
class CancelDismissListener(private val activity: ActivationDetailActivity, private val kind: Int) : DismissCallback {
    override fun onDismiss() {
        activity.repark = false
        activity.openReparking()
    }
}
