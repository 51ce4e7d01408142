package handlers

import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.utils.DeviceUtils

/**
 * "Trace a route" taps that get the address to navigate to; [kind] tells the screens apart.
 * Kind 7: the booking availability detail map. The address is kept on the screen and the map type
 * sheet opens with the installed navigation apps (Google Maps before Waze; with neither the list
 * is empty); the pick goes to MapTypeItemListener.
 */
class NavigationAction(private val target: Any, private val kind: Int) : (String) -> Unit {

    override fun invoke(address: String) {
        when (kind) {
            7 -> {
                val activity = target as BookingAvailabilityDetailActivity
                activity.navigationAddress = address
                val options = arrayListOf<BasicOption>()
                if (DeviceUtils.isAppInstalled(activity, "com.google.android.apps.maps")) {
                    options += BasicOption("MAPS", "Google Maps", "")
                }
                if (DeviceUtils.isAppInstalled(activity, "com.waze")) {
                    options += BasicOption("WAZE", "Waze", "")
                }
                activity.comboMapTypeSelectorView.options = options
                activity.comboMapTypeSelectorView.show(activity, null)
                AnalyticsTracker.getInstance(activity).logEvent("trace_route_button")
            }
        }
    }
}
