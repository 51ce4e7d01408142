/*
 * Shows one fueling record in detail, with its gas station pinned on a map, and lets the user
 * change its fuel type, station or odometer reading, or delete it. Each server exchange is posted
 * on the default EventBus as a request object kept in a field. Each @Subscribe handler acts only
 * when the event's request is that same instance, so answers to older or unrelated requests are
 * dropped. onCreate shows the fueling passed in the intent and then reloads it by id. Picks from
 * the fuel type and station lists come back through onActivityResult and go out through
 * sendFuelingUpdate, and each acknowledged update triggers another reload.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.CustomMapFragment
import br.com.jalravo.bhz.R
import callback.TagCancelCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import core.UploadSource
import app.databinding.FuelingDetailBinding
import app.events.ExtrasHolder
import app.events.ParkingFailure as FuelingDeleteErrorEvent
import app.events.FuelingRequestFailure as FuelingErrorEvent
import app.events.FuelingEvent
import app.events.FuelingRequest
import app.events.MigrationFailure
import app.events.OpenEvent
import app.events.ParkingHolder
import app.events.RetryAckEvent
import app.session.FuelRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.analytics2.DialogFactory
import app.ui2.BaseActivity
import app.sheet.OdometerBottomSheet
import app.sheet.DismissEventListener
import app.sheet.InfoOverlayView

@StabilityInferred(parameters = 0)
class FuelControlDetailActivity : BaseActivity(), OnMapReadyCallback {

    lateinit var binding: FuelingDetailBinding
    private lateinit var registerVehicleOdometerBottomSheet: OdometerBottomSheet
    private lateinit var confirmDocumentBottomSheet: InfoOverlayView

    /**
     * Stays null until the first load succeeds. If the map becomes ready before that, onMapReady
     * skips the camera move and the load handler places the pin later.
     */
    private var location: Location? = null

    private var map: GoogleMap? = null
    /**
     * Kept so showMarker can remove the previous pin, which leaves at most one pin on the map.
     */
    private var mapMarker: Marker? = null

    var fueling: Fueling? = null

    /**
     * The current load request. The FuelingEvent and FuelingErrorEvent handlers compare against
     * this exact instance, so replacing it makes any earlier load's answer be ignored.
     */
    var fuelingRequest: FuelingRequest? = null
    private var updateRequest: ExtrasHolder? = null
    private var deleteRequest: ParkingHolder? = null

    /**
     * The isConnected flag is not read. Every call, including the retry button and the post-update
     * reload, shows the loader and fetches the record again by the id of the fueling held now.
     */
    public override fun onConnectivityChanged(isConnected: Boolean) {
        binding.loadingView.show()

        fuelingRequest = FuelingRequest(fueling?.id)

        EventBus.getDefault().post(fuelingRequest)
    }

    private fun showMarker(latLng: LatLng) {
        mapMarker?.remove()

        // An anchor of (0.5, 0.8) puts the point 80% down the pin image, horizontally centred, on
        // the station position.
        val options = MarkerOptions()
            .position(latLng)
            .anchor(0.5f, 0.8f)
            .icon(BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(getDrawable(R.drawable.ic_map_pin_marker))))

        mapMarker = map?.addMarker(options)
    }

    /**
     * Each call replaces updateRequest. A RetryAckEvent for it reloads the record, and a
     * MigrationFailure for it shows the error.
     */
    fun sendFuelingUpdate(args: HashMap<String, Any>) {
        binding.loadingView.show()

        updateRequest = ExtrasHolder(fueling?.id, args)

        EventBus.getDefault().post(updateRequest)
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map

        if (UploadSource.isRunningDarkTheme(this)) {
            this.map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_json))
        }

        this.map?.setBuildingsEnabled(false)
        this.map?.setMinZoomPreference(10f)
        // The first UiSettings call lost its argument in the minified code; it is taken as the
        // gestures being left on, the other two turn the zoom controls and the map toolbar off.
        this.map?.uiSettings?.setAllGesturesEnabled(true)
        this.map?.uiSettings?.setZoomControlsEnabled(false)
        this.map?.uiSettings?.setMapToolbarEnabled(false)

        // Covers the case where the record loaded before the map was ready. In the opposite order,
        // the FuelingEvent handler does this step instead.
        location?.let {
            val latLng = LatLng(it.latitude, it.longitude)

            this.map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))

            showMarker(latLng)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for 241 and 242 that are not RESULT_OK, or that lack the expected extras, end
        // here without reaching super. Only other request codes and results go to super.
        when {
            (requestCode == 241 && resultCode == Activity.RESULT_OK) -> {
                data?.getBundleExtra("bundle")?.getParcelable<FuelType>("fuelType")?.let {
                    val args = HashMap<String, Any>()

                    // Both type and subtype must be set on the returned FuelType, because the !!
                    // assertions throw otherwise.
                    args["fuelType"] = it.type!!
                    args["fuelSubtype"] = it.subtype!!

                    sendFuelingUpdate(args)

                    return
                }
            }
            (requestCode == 242 && resultCode == Activity.RESULT_OK) -> {
                data?.getBundleExtra("bundle")?.let { bundle ->
                    val gasStation = bundle.getParcelable<BusinessCard>("gasStation")
                    val gasStationBrand = bundle.getParcelable<GasStationBrand>("gasStationBrand")

                    // Sends whichever parts came back. For example, a station with a brand yields
                    // both gasStationId and gasStationBrand, while a brand alone yields only
                    // gasStationBrand. If both are null, no update is sent.
                    if (gasStation != null || gasStationBrand != null) {
                        val args = HashMap<String, Any>()

                        if (gasStation != null) {
                            args["gasStationId"] = gasStation.id!!
                        }

                        if (gasStationBrand != null) {
                            args["gasStationBrand"] = gasStationBrand
                        }

                        sendFuelingUpdate(args)

                        return
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // Open sheets are closed first, so back only leaves the screen when neither sheet is
        // showing.
        if(registerVehicleOdometerBottomSheet.isOpen()) {
            registerVehicleOdometerBottomSheet.close()
        } else if (confirmDocumentBottomSheet.isOpen()) {
            confirmDocumentBottomSheet.hide()
        } else {
            super.onBackPressed()

            transitionFromLeft()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_detail)

        // Padding by the system bar heights keeps the content clear of the status bar and the
        // bottom buttons clear of the navigation bar.
        binding.contentContainer.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
        binding.bottomContainer.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(this))

        setSupportActionBar(binding.appBar.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.backButton.visibility = View.GONE
        binding.appBar.trashButton.visibility = View.VISIBLE

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.appBar.trashButton.setOnClickListener {
            // Unlike updates, a delete does not show the loader first. Its outcome arrives as an
            // OpenEvent or a FuelingDeleteErrorEvent matched against this instance.
            deleteRequest = ParkingHolder(fueling?.id, "delete")

            EventBus.getDefault().post(deleteRequest)
        }

        // The intent's copy is only used for the title and the ids until the reload at the end of
        // onCreate replaces it.
        fueling = intent.getParcelableExtra("fueling")

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as CustomMapFragment?

        mapFragment?.getMapAsync(this)

        // An ISO date on the record becomes a dd/MM/yyyy title, and a record without a date falls
        // back to the screen's generic title.
        binding.appBar.title.text = if (fueling?.date != null) {
            PriceFormatter.formatDatePattern("dd/MM/yyyy", PriceFormatter.parseIsoDate(fueling?.date!!))
        } else {
            getString(R.string.fuel_control_navigation_title)
        }

        registerVehicleOdometerBottomSheet = OdometerBottomSheet(this)
        // The odometer values confirmed on the sheet come back through sendFuelingUpdate.
        registerVehicleOdometerBottomSheet.listener = FuelRepository(this)

        confirmDocumentBottomSheet = InfoOverlayView(this)
        confirmDocumentBottomSheet.listener = DismissEventListener {
            confirmDocumentBottomSheet.hide()
        }

        binding.addFuelingButton.setOnClickListener {
            // A single-shot fuel type list answers under request 241 with the picked type in its
            // "bundle".
            val intent = Intent(this, FuelControlSubTypeActivity::class.java)
            intent.putExtra("singleShot", true)
            startActivityForResult(intent, 241)
        }

        binding.addStationButton.setOnClickListener {
            // A single-shot station list answers under request 242 with the station and brand.
            val intent = Intent(this, FuelControlGasStationListActivity::class.java)
            intent.putExtra("singleShot", true)
            startActivityForResult(intent, 242)
        }

        binding.vehicleButton.setOnClickListener {
            // The sheet gets the record's field entry named "odometer", or null if the record has
            // none.
            registerVehicleOdometerBottomSheet.fuelQuestion = fueling?.fields?.firstOrNull { it.field == "odometer" }
            registerVehicleOdometerBottomSheet.show()
        }

        binding.saveButton.setOnClickListener {
            Toast.makeText(this, "FUNCIONALIDADE NÃO DEFINIDA", Toast.LENGTH_SHORT).show()
        }

        binding.emptyStateLayout.setOnClickListener {
            confirmDocumentBottomSheet.show()
        }

        binding.retryButton.setOnClickListener {
            onConnectivityChanged(true)
        }

        // Runs last, after the sheets and listeners exist, so the first load can complete against
        // a fully set-up screen.
        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(event: FuelingEvent) {
        when {
            event.request === fuelingRequest -> {
                binding.loadingView.hide()

                fueling = event.fueling

                binding.setFueling(fueling)

                // If the record has no gas station or no coordinates, each value falls back to
                // 0.0.
                location = Location("").apply {
                    latitude = fueling?.gasStation?.lat ?: 0.0
                    longitude = fueling?.gasStation?.lng ?: 0.0
                }

                map?.let {
                    location?.let { current ->
                        val latLng = LatLng(current.latitude, current.longitude)

                        it.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))

                        showMarker(latLng)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: FuelingErrorEvent) {
        when {
            event.request === fuelingRequest -> {
                binding.loadingView.hide()

                handleRequestError(event)
            }
        }
    }

    @Subscribe
    fun onEvent(event: RetryAckEvent) {
        when {
            event.request === updateRequest -> {
                // A successful update is followed by a full reload, so the screen shows the
                // server's copy rather than the values sent.
                onConnectivityChanged(true)
            }
        }
    }

    @Subscribe
    fun onEvent(event: MigrationFailure) {
        when {
            event.request === updateRequest -> {
                binding.loadingView.hide()

                ValidationUtils.showResultError(this, event, 1, tag)
            }
        }
    }

    @Subscribe
    fun onEvent(event: OpenEvent) {
        when {
            event.request === deleteRequest -> {
                val dialog = DialogFactory.createOverlayView(this, null)

                // The success message is timed, and the dismiss listener set next runs once the
                // dialog goes away.
                dialog.showTimedMessage(null, "Abastecimento excluído", 300L, "SUCCESS")

                dialog.setOnDismissListener(TagCancelCallback(this))
            }
        }
    }

    @Subscribe
    fun onEvent(event: FuelingDeleteErrorEvent) {
        when {
            event.request === deleteRequest -> {
                binding.loadingView.hide()

                ValidationUtils.showResultError(this, event, 1, tag)
            }
        }
    }
}
