/*
 * Shows electric recharging points on a cluster map. onCreate sets the base map's titles, icons
 * and analytics tag, and each request path sets noteText to pick a mode. In MAP mode,
 * onConnectivityChanged builds a search around the current position, posts it on the EventBus and
 * keeps the posted holder in cardRequest. A reply is applied only when it carries that same
 * holder, so a newer search makes answers to older ones be ignored.
 */
package br.com.dormerix.zonaazul.activity

import android.location.Location
import android.os.Bundle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.jalravo.bhz.R
import app.intercom.AnalyticsLogger
import app.events.BusinessCardBodyHolder
import app.events.RechargingPointListEvent
import app.events.RechargingPointSearchFailure
import session.SessionStore
import app.ui2.ClusterMapActivity

class ElectricRechargingPointsActivity : ClusterMapActivity() {
    /**
     * Holder of the latest posted search. It is replaced on each MAP request and compared by
     * identity in both event handlers.
     */
    var cardRequest: BusinessCardBodyHolder? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // These settings are assigned before super.onCreate so they are in place when the base
        // onCreate runs. The tag comes from the optional routeNotification bundle and stays null
        // without it.
        screenTitle = getString(R.string.electric_recharging_points_title)
        subtitle = "ZLETRIC"
        showLoading = false
        placeholderText = "PARKING_GARAGES"
        clusterIconRes = R.drawable.ic_pin_cluster_parking_garages
        pinIconRes = R.drawable.ic_pin_cluster_parking_garages
        val routeNotification = intent?.getBundleExtra("routeNotification")
        tag = routeNotification?.get("trackingScreenName")?.toString()
        user = user ?: SessionStore.getCurrentUser()
        AnalyticsLogger.logEvent("ZLETRIC", user)
        super.onCreate(savedInstanceState)
    }

    override fun getGpsMessageId() = R.string.gps_find_garage_message

    override fun onConnectivityChanged(enableShowAnim: Boolean) {
        if (enableShowAnim) {
            binding.loadingView.show()
        }
        // Only the map mode requests the charging points around the current position
        if (noteText == "MAP") {
            // The position is the camera location, falling back to pendingLocation and then lastLocation,
            // so one of them must be non-null here; the radius is 1000 and the page size 100.
            val body = BusinessCardBody(
                "ESTAPAR", null, "ESTAPAR",
                (cameraLocation ?: pendingLocation ?: lastLocation)!!.latitude,
                (cameraLocation ?: pendingLocation ?: lastLocation)!!.longitude,
                1000f, 100, pageCount, null
            )
            cardRequest = BusinessCardBodyHolder(body).also { EventBus.getDefault().post(it) }
        }
    }

    override fun fetchPinMarkers(location: Location) {
        this.cameraLocation = location
        noteText = "MAP"
        // Passing false posts the search without showing the loading view.
        onConnectivityChanged(false)
        super.fetchPinMarkers(location)
    }

    override fun setupLayout() {
        noteText = "LIST"
        // In LIST mode no search is posted. The call only shows the loading view, and only while
        // pageCount is 0.
        onConnectivityChanged(pageCount == 0)
    }

    @Subscribe
    fun onEvent(event: RechargingPointListEvent) {
        if (event.request === cardRequest) {
            hideLoading()
            updateClusters(event.items)
            clusterLoaded = true
        }
    }

    @Subscribe
    fun onEvent(event: RechargingPointSearchFailure) {
        if (event.request === cardRequest) {
            hideLoading()
            showError(event)
        }
    }
}
