/*
 * Provides three click actions for the electric recharging point details screen, chosen by type:
 * go back, open the ZLETRIC provider, or offer a navigation app picker and log the tap.
 */
package app.ui2

import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.ElectricRechargingPointsDetailsActivity
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.utils.DeviceUtils

class ElectricPointsActionFunction(
    val activity: ElectricRechargingPointsDetailsActivity,
    val type: Int
) : Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                activity.openProvider("ZLETRIC", null)
            }

            else -> {
                val wazeIsAvailable = DeviceUtils.isAppInstalled(activity, "com.waze")
                val googleMapsIsAvailable = DeviceUtils.isAppInstalled(activity, "com.google.android.apps.maps")

                // The picker lists only installed apps, Google Maps before Waze; with neither
                // installed it is still shown with an empty list.
                val typeIcons = mutableListOf<BasicOption>()
                if (googleMapsIsAvailable) {
                    typeIcons.add(BasicOption("MAPS", "Google Maps", ""))
                }
                if (wazeIsAvailable) {
                    typeIcons.add(BasicOption("WAZE", "Waze", ""))
                }

                val comboSelector = activity.comboMapTypeSelectorView
                comboSelector.items = typeIcons
                comboSelector.show(activity, null)
                // The event is logged after the selector is shown, whichever apps were found.
                AnalyticsTracker.getInstance(activity).logEvent("trace_route_button")
            }
        }
    }
}
