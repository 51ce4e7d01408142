/*
 * Searches fuel stations for a cluster map screen in two modes held in subtitle: "LIST" pages
 * through stations near the user, and "MAP" queries around the camera. Each request is posted on
 * EventBus wrapped in a NotificationHolder kept in listRequest or mapRequest. The onEvent handlers
 * compare replies by identity against those holders to route them to the list or the clusters.
 */
package br.com.dormerix.zonaazul.activity.fuel

import android.location.Location
import android.os.Bundle
import app.ui2.ClusterMapActivity
import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.jalravo.bhz.R
import app.events.NotificationHolder
import app.events.PaymentItemsEvent
import app.events.GasStationSearchFailure
import app.intercom.AnalyticsLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
class FuelGasStationLocationActivity : ClusterMapActivity() {

  private var listRequest: NotificationHolder? = null
  private var mapRequest: NotificationHolder? = null
  private var businessCategory: String? = null

  /**
   * When connected, the adapter is emptied first. The request sent then depends on subtitle; any
   * other value sends nothing.
   */
  override fun onConnectivityChanged(isConnected: Boolean) {
    if (isConnected) {
      adapter.setItems(ArrayList<Any>())
    }

    if (subtitle == "LIST") {
      // pendingLocation is preferred, with lastLocation as the fallback.
      val location = pendingLocation ?: lastLocation

      val body = BusinessCardBody(
        location.latitude,
        location.longitude,
        1000f,
        100,
        pageCount,
        20
      )

      listRequest = NotificationHolder(body)
      EventBus.getDefault().post(listRequest)
    } else if (subtitle == "MAP") {
      // Before any map reply, clusterLoaded is false, so the request uses radius 300, no product
      // id and size 5. After a reply, it uses lastZoom, 100 and 100.
      val radius = if (clusterLoaded) lastZoom else 300f

      val productId = if (clusterLoaded) 100 else null
      val size = if (clusterLoaded) 100 else 5

      val body = BusinessCardBody(
        cameraLocation.latitude,
        cameraLocation.longitude,
        radius,
        productId,
        0,
        size
      )
      mapRequest = NotificationHolder(body)
      // Replacing mapRequest means replies to older map requests no longer match.
      EventBus.getDefault().post(mapRequest)
    }
  }

  override fun getGpsMessageId(): Int = R.string.gps_gas_station_message

  override fun setupLayout() {
    subtitle = "LIST"
    // Passes true only when pageCount is 0, which clears the adapter before the first list
    // request.
    onConnectivityChanged(pageCount == 0)
  }

  override fun fetchPinMarkers(location: Location) {
    cameraLocation = location
    subtitle = "MAP"
    // Subtitle is switched first so the map branch runs; false keeps the list items.
    onConnectivityChanged(false)
    super.fetchPinMarkers(location)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    screenTitle = getString(R.string.fuel_storeLocator_navigation_title)

    if (user == null) user = SessionStore.getUser()
    AnalyticsLogger.updateUser("FUEL_STORES", user)

    businessCategory = "FUELING"
    placeholderText = "FUELLING"
    clusterIconRes = R.drawable.ic_pin_cluster_lollipop
    pinIconRes = R.drawable.ic_pin_cluster_lollipop
    // The screen fields are assigned before super.onCreate runs.
    super.onCreate(savedInstanceState)
  }

  @Subscribe
  fun onEvent(event: PaymentItemsEvent) {
    // Clusters are refreshed for every reply, including ones for neither holder.
    refreshClusters()
    val list = event.items
    if (event.request === listRequest) {
      appendPage(list)
    }
    if (event.request === mapRequest) {
      updateClusters(list)
      // Switches later map requests to the larger form.
      clusterLoaded = true
    }
  }

  @Subscribe
  fun onEvent(event: GasStationSearchFailure) {
    // Failures for other holders are ignored entirely, unlike successes.
    if (event.request !== listRequest && event.request !== mapRequest) return
    refreshClusters()
    handleRequestError(event)
  }
}
