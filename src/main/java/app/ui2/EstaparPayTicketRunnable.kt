package app.ui2

import br.com.dormerix.zonaazul.activity.EstaparPayTicketActivity

class EstaparPayTicketRunnable(
    private val activity: EstaparPayTicketActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        // Action 0 (before a request) shows the loading view; any other value (request finished)
        // hides it.
        if (action == 0) activity.binding.loadingView.show()
        else activity.binding.loadingView.hide()
    }
}
