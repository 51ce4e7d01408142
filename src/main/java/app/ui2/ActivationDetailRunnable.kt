/*
 * Runs one step of the activation-detail screen, chosen by actionType, so that a single Runnable
 * class can be posted for several delayed actions.
 */
package app.ui2

import android.view.View
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity

class ActivationDetailRunnable(val activity: ActivationDetailActivity, val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                    activity.binding.overlay.visibility = View.GONE
                    activity.setLoading(false)
                }
            1 -> {
                // This only records that the delay has passed; it touches no view.
                activity.delayElapsed = true
            }
            2 -> {
                    activity.binding.countdownView.start()
            }
            else -> {
                    activity.binding.countdownView.restart()
                }
        }
    }
}
