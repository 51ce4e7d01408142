package app.ui2

import android.view.View
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity

/**
 * UI steps of the micro insurance screen: kind 0 shows the loading view and locks the submit
 * button, kind 1 hides it again, kind 2 polls the order status once more.
 */
class MicroInsuranceRunnable(
    private val activity: MicroInsuranceActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.binding.submit.isEnabled = false
            }
            1 -> {
                activity.binding.loadingView.visibility = View.GONE
                activity.binding.submit.isEnabled = true
            }
            else -> activity.onConnectivityChanged(true)
        }
    }
}
