/*
 * Routes events from the address or vehicle selection sheet of TagRequestActivity. Each handled
 * choice logs an analytics event, then either starts registration or returns through navigateBack.
 */
package app.activity.action

import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import app.analytics.AnalyticsTracker

// kind 0: address selection sheet; any other kind: vehicle selection sheet
class TagRequestNavigation(
    private val activity: TagRequestActivity,
    private val kind: Int
) : Function1<String?, Unit> {
    override fun invoke(event: String?) {
        when (kind) {
            0 -> {
                // Any other event, including null, counts as confirming the address.
                if (event == "register_address") {
                    AnalyticsTracker.getInstance(activity).logEvent("add_new_address")
                    activity.sheetType.value = TagDisputeType.ADDRESS
                    activity.bottomSheetVisible.value = true
                } else {
                    AnalyticsTracker.getInstance(activity).logEvent("confirm_address")
                    activity.navigateBack()
                }
            }
            else -> {
                if (event == "register_vehicle") {
                    AnalyticsTracker.getInstance(activity).logEvent("add_new_vehicle")
                    activity.openVehicleRegister()
                } else if (event == "route") {
                    AnalyticsTracker.getInstance(activity).logEvent("confirm_vehicle")
                    activity.navigateBack()
                }
            }
        }
    }
}
