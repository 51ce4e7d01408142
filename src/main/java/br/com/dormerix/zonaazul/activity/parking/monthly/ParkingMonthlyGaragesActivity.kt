/*
 * Shows monthly-parking garages on a cluster map, loading them either as a paged list or as
 * clusters around the map camera. The mode string in noteText decides which BusinessCardBodyBox
 * request onConnectivityChanged posts on EventBus. setupLayout starts in LIST mode, and each
 * camera fetch through fetchPinMarkers switches to MAP. Results arrive as ItemListEventAlt and
 * NoticeFailure events. Each event is matched against the stored listRequest and mapRequest to
 * decide whether to append a page, replace the clusters or report an error.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.jalravo.bhz.R
import app.ui2.ClusterMapActivity
import app.events.BusinessCardBodyBox
import app.events.ItemListEventAlt
import app.events.NoticeFailure

class ParkingMonthlyGaragesActivity : ClusterMapActivity() {
    var listRequest: BusinessCardBodyBox? = null
    var mapRequest: BusinessCardBodyBox? = null

    override fun onConnectivityChanged(hasNetwork: Boolean) {
        val locationManager = this.getSystemService("location") as LocationManager
        // When the GPS provider is disabled and location permission is not granted, nothing is
        // requested and the clusters are only refreshed.
        if (
            !locationManager.isProviderEnabled("gps")
            && !this.locationGranted
            )  {
            refreshClusters()
            return
        }

        // Only setupLayout passes true, so the loading view shows for list requests but not for
        // map fetches.
        if (hasNetwork) {
            this.binding.loadingView.show()
        }

        if (this.noteText == "LIST") {
            // Centres the request on pendingLocation, falling back to lastLocation; if both are
            // null, the !! throws NullPointerException.
            this.listRequest = BusinessCardBodyBox(
                BusinessCardBody(
                    null,
                    null,
                    "ESTAPAR",
                    (this.pendingLocation ?: this.lastLocation)!!.latitude,
                    (this.pendingLocation ?: this.lastLocation)!!.longitude,
                    1000.0f,
                    100,
                    this.pageCount,
                    20
                )
            )
            EventBus.getDefault().post(this.listRequest)
        } else if (this.noteText == "MAP") {
            val loaded = this.clusterLoaded
            // Before any map result arrives, the request uses 300.0f, a null limit and a page size
            // of 20. After the first map result sets clusterLoaded, it uses lastZoom, 100 and 100.
            val distance = if (loaded) this.lastZoom else 300.0f
            val limit = if (!loaded) null else 100

            val queryPageSize = if (!loaded) 20 else 100
            this.cameraLocation.latitude
            this.cameraLocation.longitude
            this.mapRequest = BusinessCardBodyBox(
                BusinessCardBody(
                    null,
                    null,
                    null,
                    cameraLocation.latitude,
                    cameraLocation.longitude,
                    distance,
                    limit,
                    0,
                    queryPageSize
                )
            )
            EventBus.getDefault().post(this.mapRequest)
        }
    }

    override fun getGpsMessageId(): Int = R.string.gps_find_garage_message

    override fun setupLayout() {
        this.noteText = "LIST"
        onConnectivityChanged(true)
    }

    override fun fetchPinMarkers(location: Location) {
        // The camera location is stored even when the fetch is skipped below.
        this.cameraLocation = location

        // A latitude or longitude of exactly 0.0 skips both the request and the base class fetch.
        if (location.latitude == 0.0) return
        if (location.longitude == 0.0) return

        this.noteText = "MAP"
        onConnectivityChanged(false)
        super.fetchPinMarkers(location)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        this.screenTitle = this.getString(R.string.zul_parking_monthly_select_parking)
        this.subtitle = "MONTHLY_PARKING"
        this.showLoading = false
        this.isDarkMode = true
        this.placeholderText = "PARKING_GARAGES"
        this.clusterIconRes = R.drawable.ic_pin_cluster_estapar_garages_on
        this.pinIconRes = R.drawable.ic_pin_cluster_estapar_garages_off

        if (this.user == null) {
            this.user = SessionStore.getCurrentUser()
        }

        super.onCreate(savedInstanceState)
    }

    @Subscribe
    fun onEvent(event: ItemListEventAlt) {
        // Clusters are refreshed for every list event, whether or not it matches a stored request.
        refreshClusters()

        val items = event.items
        // Null or empty list pages are not appended.
        if (event.request == this.listRequest && items != null && items.isNotEmpty()) {
            appendPage(items)
        }

        if (event.request == this.mapRequest) {
            updateClusters(items)
            // Any matching map result, even an empty one, marks the clusters as loaded, which
            // switches later map requests to the larger query.
            this.clusterLoaded = true
        }
    }

    @Subscribe
    fun onEvent(event: NoticeFailure) {
        // Compared by identity, unlike the equality checks in the list handler; failures for other
        // requests are dropped.
        if (event.request !== this.mapRequest && event.request !== this.listRequest) {
            return
        }
        refreshClusters()
        handleRequestError(event)
    }
}
