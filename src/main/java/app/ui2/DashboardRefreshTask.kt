/*
 * Runnable that shows the activity's loading view when mode is 0 and hides it for any other mode.
 */
package app.ui2

import br.com.dormerix.zonaazul.activity.ProfileDataRequirementActivity

class DashboardRefreshTask(
    private val activity: ProfileDataRequirementActivity,
    private val mode: Int
) : Runnable {
	override fun run() {
		when (mode) {
			0 -> activity.binding.loadingView.show()
			else -> activity.binding.loadingView.hide()
		}
	}
}
