package ui

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity

/**
 * Screen updates of the activation detail screen, run on the UI thread or after a delay:
 * 0 loads the activation of the vehicle just picked, 1 reloads a fresh activation once the server
 * can offer its stop option (only the first time: each reply schedules it again), 2 hides the
 * loading view, 3 shows it.
 */
class BookingScreenUpdateScope(private val activity: ActivationDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.onConnectivityChanged(true)
            1 -> {
                if (!activity.isFinishing && activity.lastCheckedAt == 0L) {
                    activity.timerPending = false
                    activity.lastCheckedAt = System.currentTimeMillis()
                    activity.reloadActivation()
                }
            }
            2 -> activity.binding.loadingView.hide()
            else -> activity.binding.loadingView.show()
        }
    }
}
