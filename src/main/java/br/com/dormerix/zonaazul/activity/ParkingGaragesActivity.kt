/*
 * Lists and maps parking garages on top of ClusterMapActivity, using noteText to mark whether the
 * current fetch is for the "LIST" or the "MAP" mode. fetchGarages posts a BusinessCardRequest on
 * EventBus. Replies come back as events and are matched with == against the stored listRequest or
 * mapRequest, which decides whether the items are added as a list page or shown as clusters.
 * Choosing an address posts a ParkingBoardRequest for that garage. Both its success and its
 * failure schedule a ParkingRetryTask 10 s later.
 */
package br.com.dormerix.zonaazul.activity

import android.location.Location
import android.os.Bundle
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import app.events.ParkingBoardFailure
import app.events.BusinessCardEvent
import app.events.BusinessCardRequest
import app.events.ItemsLoadedEvent
import app.events.ParkingBoardRequest
import app.events.ItemsFailure as RequestFailureEvent
import session.SessionStore
import app.intercom.AnalyticsLogger
import app.ui2.ClusterMapActivity
import app.ui2.ParkingGaragesReloadTask as ParkingRetryTask

class ParkingGaragesActivity : ClusterMapActivity() {

    /**
     * Kept so incoming events can be matched to the request that produced them; a newer request
     * replaces the older one, so replies to the older request no longer match.
     */
    var listRequest: BusinessCardRequest? = null
    var mapRequest: BusinessCardRequest? = null
    var boardRequest: ParkingBoardRequest? = null

    override fun setupLayout() {
        noteText = "LIST"
        // The loading view is shown only for the first page, when pageCount is 0.
        fetchGarages(pageCount == 0)
    }

    /**
     * Moving the camera switches to "MAP" mode until setupLayout sets "LIST" again; the fetch is
     * posted before the parent handles the camera.
     */
    override fun fetchPinMarkers(cameraLocation: Location) {
        this.cameraLocation = cameraLocation
        noteText = "MAP"

        fetchGarages(false)

        super.fetchPinMarkers(cameraLocation)
    }

    fun fetchGarages(showLoading: Boolean) {
        if (showLoading) {
            binding.loadingView.show()
        }

        if (noteText == "LIST") {
            // A pending location takes precedence over the last known one.
            val location = this.pendingLocation ?: lastLocation

            val latitude = location.latitude
            val longitude = location.longitude
            val radius = 1000F

            // The list body uses the fixed values 1000 and 100 around the user, with pageCount as
            // the page argument.
            val body = BusinessCardBody(
                "ESTAPAR",
                null,
                "ESTAPAR",
                latitude,
                longitude,
                radius,
                100,
                pageCount,
                null
            )

            listRequest = BusinessCardRequest(body)
            EventBus.getDefault().post(listRequest)

        } else if (noteText == "MAP") {
            // Before the first map reply: radius 300, null and 5. After it: lastZoom, 100 and 100.
            val payloadRadius = if (!clusterLoaded) 300F else lastZoom

            val body = BusinessCardBody(
                "ESTAPAR",
                null,
                "ESTAPAR",
                cameraLocation.latitude,
                cameraLocation.longitude,
                payloadRadius,
                if (!clusterLoaded) null else 100,
                0,
                if (!clusterLoaded) 5 else 100
            )

            mapRequest = BusinessCardRequest(body)
            EventBus.getDefault().post(mapRequest)
        }
    }

    /**
     * These fields are assigned before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        showLoading = true

        screenTitle = getString(R.string.parking_garages_title)
        subtitle = "FIND_PARKING"

        if (user == null) {
            user = SessionStore.getUser()
        }
        AnalyticsLogger.updateUser("FIND_PARKING", user)

        placeholderText = "PARKING_GARAGES"
        clusterIconRes = R.drawable.ic_pin_cluster_parking_garages
        pinIconRes = R.drawable.ic_pin_cluster_parking_garages

        super.onCreate(savedInstanceState)
    }

    @Subscribe
    fun onEvent(event: RequestFailureEvent) {
        // Board failures arrive as ParkingBoardFailure instead; this handler covers only list and
        // map requests.
        if (event.request == listRequest || event.request == mapRequest) {
            refreshClusters()
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: ItemsLoadedEvent) {
        // Clusters are refreshed for every ItemsLoadedEvent, including replies that match neither
        // request.
        refreshClusters()

        @Suppress("UNCHECKED_CAST")
        val items = event.items as List<BusinessCard>

        val request = event.request

        if (request == listRequest) {
            appendPage(items)
        }

        if (request == mapRequest) {
            this.updateClusters(items)
            // The first map reply switches later map bodies to the second set of values in
            // fetchGarages.
            clusterLoaded = true
        }
    }

    @Subscribe
    fun onEvent(event: BusinessCardEvent) {
        val request = event.request
        if (request == boardRequest) {
            binding.contentView.setExpanded(false)
            val card = selectedCard
            // The board is copied only if the selected card is still the garage the request was
            // made for.
            if (card != null && card.id == selectedGarage?.id) {
                card.parkingSpaceBoard = event.card?.parkingSpaceBoard
                binding.contentView.setBusinessCard(card)
            }
            // After a successful load the board is reloaded after 10000 ms, with argument 1; a
            // failure uses argument 0.
            DelayUtils.runDelayed(this, ParkingRetryTask(this, 1), 10000L, false)
        }
    }

    @Subscribe
    fun onEvent(error: ParkingBoardFailure) {
        if (error.request == boardRequest) {
            binding.contentView.setExpanded(false)
            DelayUtils.runDelayed(this, ParkingRetryTask(this, 0), 10000L, false)
        }
    }

    /** The garage whose board is loaded; ParkingRetryTask reloads it by id. */
    @JvmField
    var selectedGarage: BusinessCard? = null

    override fun onAddressSelected(address: String) {
        // selectedCard must be non-null here, since the !! below throws otherwise.
        selectedGarage = selectedCard
        loadGarage(selectedCard!!.id)
    }

    // The garage lookup (ParkingApi.getGarage) takes the garage id.
    fun loadGarage(id: String?) {
        // The content stays expanded while no board is known for the selected card.
        binding.contentView.setExpanded(selectedCard?.parkingSpaceBoard == null)
        boardRequest = ParkingBoardRequest(id)
        EventBus.getDefault().post(boardRequest)
    }

    override fun getGpsMessageId(): Int {
        return R.string.gps_find_garage_message
    }
}
