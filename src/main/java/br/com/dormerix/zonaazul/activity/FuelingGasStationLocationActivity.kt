/*
 * Builds gas-station search requests around a location, posts them on the default EventBus, and
 * sends the matching loaded or failed replies to the list view or the map view. requestType picks
 * the query: a paged list query centred on lastLocation (or defaultLocation when that is null), or
 * a map query centred on currentLocation. Each posted request is kept in listRequest or
 * mapRequest, and the handlers match replies to it by reference. A new location switches to map
 * mode and requests data before the superclass handles it. onCreate sets its configuration fields
 * before calling super.onCreate.
 */
package br.com.dormerix.zonaazul.activity

import android.location.Location
import android.os.Bundle

import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs

import br.com.jalravo.bhz.R

import db.BusinessCardRequestEvent
import db.BusinessCardsLoadedEvent
import db.RequestFailedEvent

import j9.BaseLocationActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import session.SessionStore

import app.intercom.AnalyticsLogger

class FuelingGasStationLocationActivity : BaseLocationActivity() {

    /**
     * Replies are matched with ===, so once this is replaced by a newer request, replies to the
     * older object are ignored.
     */
    var mapRequest: BusinessCardRequestEvent? = null
    var listRequest: BusinessCardRequestEvent? = null

    override fun getMessageResource(): Int {
        return R.string.gps_gas_station_message
    }

    override fun onListModeSelected() {
        requestType = "LIST"
        // The loading indicator is shown only when the first page (page 0) is requested; later
        // pages load silently.
        requestData(page == 0)
    }

    override fun requestData(showLoading: Boolean) {
        if (showLoading) binding.progress.show()

        // Any requestType other than "LIST" or "MAP" posts nothing.
        if (requestType == "LIST") {
            val body = BusinessCardBody(
                    lastLocation?.latitude ?: defaultLocation.latitude,
                    lastLocation?.longitude ?: defaultLocation.longitude,
                    1000f,
                    100,
                    page,
                    20
            )
            listRequest = BusinessCardRequestEvent(body)
            EventBus.getDefault().post(listRequest)

        } else if (requestType == "MAP") {
            // Until the first map reply arrives (mapLoaded false), this sends 300f, null and 5;
            // afterwards it sends loadedRadius, 100 and 100. The page is always 0.
            val body = BusinessCardBody(
                    currentLocation.latitude,
                    currentLocation.longitude,
                    if (mapLoaded) loadedRadius else 300f,
                    if (mapLoaded) 100 else null,
                    0,
                    if (mapLoaded) 100 else 5
            )
            mapRequest = BusinessCardRequestEvent(body)
            EventBus.getDefault().post(mapRequest)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        toolbarTitle = getString(R.string.fuel_storeLocator_navigation_title)

        // Falls back to the session's current user only when nothing was set before creation.
        if (fuelStores == null) fuelStores = SessionStore.currentUser()
        AnalyticsLogger.updateUser("FUEL_STORES", fuelStores)

        supportChannel = if (AppPrefs.getBooleanConfig("intercom_enabled")) "FUELING" else "FUEL_STORES"
        flowName = "FUELLING"
        markerIcon = R.drawable.ic_pin_cluster_lollipop
        clusterIcon = R.drawable.ic_pin_cluster_lollipop

        // The fields above are assigned before this call, so they already hold their values while
        // the base class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onLocationReceived(location: Location) {
        currentLocation = location
        requestType = "MAP"

        // Posts the map request without the loading indicator, and before the superclass sees the
        // location.
        requestData(false)

        super.onLocationReceived(location)
    }

    @Subscribe
    fun onEvent(event: BusinessCardsLoadedEvent) {
        hideLoading()

        val results = event.results
        val request = event.request

        if (request === listRequest) showListResults(results)

        if (request === mapRequest) {
            showMapResults(results)
            // The flag is set only after the first successful map reply, so later map requests
            // switch to the loadedRadius body.
            mapLoaded = true
        }
    }

    @Subscribe
    fun onEvent(event: RequestFailedEvent) {
        val request = event.request

        // Failures of requests posted by other screens are ignored, and they do not hide this
        // screen's loading indicator.
        if (request === listRequest || request === mapRequest) {
            hideLoading()
            showError(event)
        }
    }
}
