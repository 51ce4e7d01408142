package app.dispatch3

import app.events.NotificationsEvent
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlSubTypeActivity

/**
 * A delayed task posted to the main looper; [kind] selects the branch, [first] and [second] are
 * its arguments in the order its caller passes them.
 *
 * Kind 22: the fuel sub types arrived for FuelControlSubTypeActivity ([first]); the event
 * ([second]) carries the list, which replaces the rows of the screen's adapter.
 */
class DispatchTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            22 -> {
                val activity = first as FuelControlSubTypeActivity
                val event = second as NotificationsEvent
                activity.binding.loadingView.hide()
                activity.adapter?.setItems(event.notifications)
            }
            else -> throw IllegalStateException("DispatchTask has no branch for kind $kind")
        }
    }
}
