package app.ui2

import br.com.dormerix.zonaazul.activity.WelcomeActivity
import br.com.dormerix.zonaazul.utils.AppUtils

/**
 * Delayed steps of the welcome screen, run once a fade has played. Type 2 ends the welcome after
 * the blocks faded out on skip, clearing the dashboard tracking id as the skip without blocks does.
 */
class WelcomeDelayedAction(private val activity: WelcomeActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            2 -> {
                AppUtils.putStringPref(activity, "PREFS_UTILS", "DASHBOARD_ID_TRACKING", null)
                activity.finishWelcome()
            }
        }
    }
}
