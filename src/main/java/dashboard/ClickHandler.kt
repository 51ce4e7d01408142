package dashboard

import br.com.dormerix.zonaazul.model.Dashboard

/**
 * Listener that a screen hands to the dashboard compose cards (DashboardJetpack, DashboardStackLarge)
 * to hear which card was tapped.
 */
fun interface ClickHandler {
    fun onDashboardClick(dashboard: Dashboard)
}
