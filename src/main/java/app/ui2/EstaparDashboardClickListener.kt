/*
 * Handles clicks on the parking dashboard, with the integer action given at construction deciding
 * the behavior. Action 0 opens the help center for a fixed list of topics; any other value leads
 * into vehicle choice. That path branches on whether the activity has a vehicle, and an analytics
 * event is sent only when the selector sheet is shown.
 */
package app.ui2

import android.view.View

import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.EstaparDashboardActivity

class EstaparDashboardClickListener(@JvmField val activity: EstaparDashboardActivity, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The first argument is a comma-separated topic list and the second the help
                // center's context name.
                activity.openHelpCenter(
                    "PREBOOKING,PARKING,FIND_PARKING,ZLETRIC",
                    "ESTAPAR",
                )
            }

            else -> {
                // Without a vehicle the user is sent to register one
                if (activity.vehicle != null) {
                    val selectVehicleBottomSheet = activity.selectVehicleBottomSheet
                    selectVehicleBottomSheet.showVehicles()
                    // Logged under the activity's tag as a "click" on "car-selector", with an
                    // empty second field.
                    AnalyticsTracker.getInstance(activity).trackEvent(
                        activity.tag,
                        "",
                        "click",
                        "car-selector",
                        null, false
                    )
                } else {
                    activity.openVehicleRegister()
                }
            }
        }
    }
}
