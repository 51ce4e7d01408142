/*
 * Applies one UI update to the fines-detail screen by action code: 0 calls handleStatus(false), 1
 * shows the loader, and any other code hides it.
 */
package app.ui2

import br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivity

class VehicleFinesDetailRunnable(
    private val activity: VehicleFinesDetailActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> activity.handleStatus(false)
            1 -> activity.binding.loadingView.show()
            else -> activity.binding.loadingView.hide()
        }
    }
}
