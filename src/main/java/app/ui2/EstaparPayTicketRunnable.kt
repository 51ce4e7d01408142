package app.ui2

import br.com.dormerix.zonaazul.activity.EstaparPayTicketActivity

class EstaparPayTicketRunnable(
    private val activity: EstaparPayTicketActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        // Action 0 stops the loading view, and any other value starts it.
        if (action == 0) activity.binding.loadingView.stop()
        else activity.binding.loadingView.start()
    }
}
