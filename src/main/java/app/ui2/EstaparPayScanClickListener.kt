/*
 * Dispatches clicks on the scan-ticket screen by an action code fixed at construction. Codes other
 * than 0 and 1 fall through to the camera-unavailable message.
 */
package app.ui2

import android.view.View
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.EstaparPayScanTicketActivity

class EstaparPayScanClickListener(
    private val activity: EstaparPayScanTicketActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.openFaq("PARKING", "PARKING")
                AnalyticsTracker.getSharedInstance(activity).logEventName("faq_interaction")
            }

            1 -> {
                // Code 1 needs a signed-in user. With one, the vehicle sheet opens and the click
                // is tracked; with none, only the login request runs.
                if (activity.user!=null){
                    activity.selectVehicleBottomSheet.showVehicles()

                    AnalyticsTracker
                        .getSharedInstance(activity)
                        .trackInteraction(activity.screenName, "", "click", "car-selector" ,null,false)

                }else{
                    activity.requestLogin()
                }
            }

            else -> activity.showCameraUnavailable()
        }
    }
}
