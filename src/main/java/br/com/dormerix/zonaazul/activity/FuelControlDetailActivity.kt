/*
 * Shows one fueling record on a map and lets the user change its fuel type, gas station or status,
 * toggle it, or delete it. Every read and write goes through the EventBus: a method posts a
 * request object, keeps it in a field, and the matching @Subscribe handler acts only on replies
 * carrying that same request. Successful updates trigger a reload, and each load rebinds the
 * layout and moves the map to the gas station. The map arrives asynchronously, so the camera and
 * marker are placed either when the map becomes ready or when data loads, whichever happens last.
 * Fuel type and station choices come back from picker activities through onActivityResult and
 * become partial updates.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.model.IntegratedFleetVehicle
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.utils.DateUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.view.CustomMapFragment
import br.com.jalravo.bhz.R
import com.google.android.gms.maps.model.LatLng
import db.FuelingDeleteFailedEvent
import db.FuelingDeleteRequest
import db.FuelingDeletedEvent
import db.FuelingLoadedEvent
import db.FuelingRequest
import db.FuelingRequestFailedEvent
import db.FuelingUpdateFailedEvent
import db.FuelingUpdateRequest
import db.FuelingUpdatedEvent
import db.ToggleFuelingRequest
import ef.IconFactory
import app.ui2.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import br.com.dormerix.zonaazul.view.bottomsheet.ConfirmDocumentBottomSheet
import bottomsheet.OdometerInputView
import oc.PlateConfirmationView
import oc.RegisterVehicleBottomSheet
import app.analytics2.DialogFactory
import pb.ActivityFuelControlDetailBinding
import com.google.android.gms.maps.CameraUpdateFactory
import pi.ThemeUtils
import vi.MapController
import vi.MapReadyCallback
import xi.MapMarker
import xi.MapStyle
import xi.MarkerSpec

class FuelControlDetailActivity : BaseActivity(), MapReadyCallback {
    lateinit var binding: ActivityFuelControlDetailBinding
    lateinit var confirmDocumentBottomSheet: ConfirmDocumentBottomSheet
    lateinit var registerVehicleOdometerBottomSheet: OdometerInputView
    /**
     * Null until onMapReady hands over the controller, so every map call goes through a safe call
     * or a null check.
     */
    var map: MapController? = null
    /**
     * Starts as the intent's "fueling" extra and is replaced by each loaded result; its id keys
     * every load, update and delete request.
     */
    var fueling: Fueling? = null
    /**
     * These three fields hold the last request of each kind; handlers compare incoming events with
     * them, so replies to an older request are ignored.
     */
    var fuelingRequest: FuelingRequest? = null
    var fuelingUpdateRequest: FuelingUpdateRequest? = null
    var fuelingDeleteRequest: FuelingDeleteRequest? = null

    /**
     * Set from the loaded gas station's coordinates; read by onMapReady and by the
     * document-confirmation flow.
     */
    var location: Location? = null
    /**
     * Kept so a reload can remove the previous pin before adding a new one.
     */
    var mapMarker: MapMarker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_detail)
        binding.header.setPadding(0, AppPrefs.getStatusBarHeight(), 0, 0)
        binding.content.setPadding(0, 0, 0, AppPrefs.getNavigationBarHeight(this))
        setSupportActionBar(binding.navigation.toolbar)
        supportActionBar?.n(true)

        binding.navigation.backButton.visibility = View.GONE
        binding.navigation.deleteButton.visibility = View.VISIBLE
        binding.navigation.backButton.setOnClickListener { onBackPressed() }
        binding.navigation.deleteButton.setOnClickListener { deleteFueling() }

        fueling = intent.getParcelableExtra("fueling")

        // The map loads asynchronously and onMapReady may fire before or after the first load
        // result, which is why both paths position the camera.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as CustomMapFragment?
        mapFragment?.loadMapAsync(this)

        // Shows the fueling date reformatted as dd/MM/yyyy, falling back to the string resource
        // when there is no fueling or no date.
        binding.navigation.title.text = fueling?.date?.let {
            DateUtils.format("dd/MM/yyyy", DateUtils.parse(it))
        } ?: getString(R.string.fuel_control_navigation_title)

        // When vehicle registration finishes the record is reloaded; on failure or error only the
        // loading view is hidden.
        registerVehicleOdometerBottomSheet = OdometerInputView(this)
        registerVehicleOdometerBottomSheet.setListener(object : RegisterVehicleBottomSheet.Listener {
            override fun onFinishRegistration(vehicles: List<IntegratedFleetVehicle>?) {
                loadData(false)
            }

            override fun onRegisterFailure() {
                binding.loadingView.hide()
            }

            override fun onRegisterError(throwable: Throwable?) {
                binding.loadingView.hide()
            }
        })

        confirmDocumentBottomSheet = ConfirmDocumentBottomSheet(this)
        confirmDocumentBottomSheet.setListener(object : PlateConfirmationView.Listener {
            override fun onConfirmationFailure(i: Int, error: HashMap<String?, String?>?) = binding.loadingView.hide()
            override fun onConfirmationError(throwable: Throwable?) = binding.loadingView.hide()

            // Acts only when the station location is known and the odometer sheet is not already
            // showing; otherwise the success is ignored.
            override fun onConfirmationSuccess(user: User?) {
                var thisLocation = location

                if (thisLocation != null && !registerVehicleOdometerBottomSheet.isDisplayed) {
                    // A user who already has fleet vehicles just triggers a reload; otherwise the
                    // odometer registration sheet is opened.
                    if (user?.integratedFleetVehicleCount!! > 0) {
                        loadData(true)
                    } else {
                        binding.loadingView.hide()

                        // The user's own plate comes first, followed by each fleet vehicle's
                        // plate; the count only sets the initial capacity.
                        val licensePlates = ArrayList<String>(user.integratedFleetVehicleCount)
                        licensePlates.add(user.licensePlate!!)
                        licensePlates.addAll(user.integratedFleetVehicles.map {
                            it.licensePlate!!
                        })

                        registerVehicleOdometerBottomSheet.apply {
                            billing = null
                            ignoreEntryActivity = true
                            this.licensePlates = licensePlates
                            // Coordinates fall back to 0.0, though the outer check already
                            // requires a location.
                            latitude = thisLocation?.latitude ?: 0.0
                            longitude = thisLocation?.longitude ?: 0.0
                        }
                        registerVehicleOdometerBottomSheet.displayRegistration()
                    }
                }
            }

            override fun onPlateNotFound(plate: String) {}
        })

        binding.toggleButton.setOnClickListener {
            // Posts the current fueling as-is; no handler in this class reacts to the toggle's
            // result.
            EventBus.getDefault().post(ToggleFuelingRequest(fueling))
        }

        binding.fuelTypeButton.setOnClickListener {
            val intent = Intent(this, FuelTypeListActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("popResult", true)
            intent.putExtra("bundle", bundle)
            // The chosen fuel type returns through onActivityResult under request code 241, inside
            // the "bundle" extra.
            startActivityForResult(intent, 241)
        }

        binding.gasStationButton.setOnClickListener {
            val intent = Intent(this, FuelControlGasStationListActivity::class.java)
            intent.putExtra("singleShot", true)
            // Opens the station list in single-shot mode; the choice returns under request code
            // 242.
            startActivityForResult(intent, 242)
        }

        binding.invalidButton.setOnClickListener {
            // Sends a partial update containing only the status field; success leads to a reload
            // via the FuelingUpdatedEvent handler.
            updateFueling(hashMapOf<String, Any>("status" to "INVALIDO"))
        }

        // A tap on the bar outside the confirm button is absorbed and changes nothing.
        binding.confirmBar.root.setOnClickListener {
        }

        binding.confirmBar.confirmButton.setOnClickListener {
            updateFueling(hashMapOf<String, Any>("status" to "CONFIRMADO"))
        }

        // Runs after all listeners are attached, using the id from the intent extra.
        loadData(true)
    }

    override fun onMapReady(googleMap: MapController?) {
        map = googleMap

        // A custom map style is applied only in night mode; the default style is used otherwise.
        if (ThemeUtils.isNightMode(this)) {
            map?.setMapStyle(MapStyle.fromRawResource(this, R.raw.map_style_json))
        }

        map?.setBuildingsEnabled(false)
        map?.setMinZoomPreference(10f)

        map?.getUiSettings()?.applyDefaults()
        map?.getUiSettings()?.setZoomControlsEnabled(false)
        map?.getUiSettings()?.setMapToolbarEnabled(false)

        // Covers the case where data loaded before the map was ready.
        if (location != null) {
            val latLng = LatLng(location!!.latitude, location!!.longitude)
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
            showStationMarker(latLng)
        }
    }

    @Subscribe
    fun onEvent(fuelingLoadedEvent: FuelingLoadedEvent) {
        // Replies to any other request are ignored, including earlier loads replaced by a newer
        // one.
        if (fuelingLoadedEvent.request == fuelingRequest) {
            binding.loadingView.hide()
            fueling = fuelingLoadedEvent.data
            binding.setFueling(fueling)

            // Missing station coordinates become 0.0, so after a load the location is always
            // non-null.
            location = Location("").apply {
                latitude = fueling?.gasStation?.lat ?: 0.0
                longitude = fueling?.gasStation?.lng ?: 0.0
            }

            // If the map is not ready yet, onMapReady places the camera later using the stored
            // location.
            if (map != null && location != null) {
                val latLng = LatLng(location!!.latitude, location!!.longitude)
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
                showStationMarker(latLng)
            }
        }
    }

    fun showStationMarker(location: LatLng) {
        // Removing the old marker first keeps repeated loads from stacking pins.
        mapMarker?.remove()

        val markerSpec = MarkerSpec().apply {
            this.position = location
            // The anchor centres the icon horizontally and places the point 80% of the way down
            // its height on the coordinate.
            this.anchorX = 0.5f
            this.anchorY  = 0.8f
            this.icon = IconFactory.fromBitmap(AppPrefs.toBitmap(getDrawable(R.drawable.ic_map_pin_marker)))
        }

        mapMarker = map?.addMarker(markerSpec)
    }

    @Subscribe
    fun onEvent(fuelingRequestFailedEvent: FuelingRequestFailedEvent) {
        if (fuelingRequestFailedEvent.request == fuelingRequest) {
            binding.loadingView.hide()
            handleRequestError(fuelingRequestFailedEvent)
        }
    }

    @Subscribe
    fun onEvent(fuelingUpdatedEvent: FuelingUpdatedEvent) {
        // The loading view shown by updateFueling stays visible until the reload's result or
        // failure hides it.
        if (fuelingUpdatedEvent.request == fuelingUpdateRequest) {
            loadData(true)
        }
    }

    @Subscribe
    fun onEvent(fuelingUpdateFailedEvent: FuelingUpdateFailedEvent) {
        if (fuelingUpdateFailedEvent.request == fuelingUpdateRequest) {
            binding.loadingView.hide()
            DialogUtils.showError(this, fuelingUpdateFailedEvent, 1, analytics)
        }
    }

    @Subscribe
    fun onEvent(fuelingDeletedEvent: FuelingDeletedEvent) {
        // The activity closes when the success overlay is dismissed, so the loading view is never
        // hidden here.
        if (fuelingDeletedEvent.request == fuelingDeleteRequest) {
            val snackbar = DialogFactory.createOverlayView(this, null)
            snackbar.show(null, "Abastecimento excluído", 300L, "SUCCESS")
            snackbar.setOnDismissListener { finish() }
        }
    }

    @Subscribe
    fun onEvent(fuelingDeleteFailedEvent: FuelingDeleteFailedEvent) {
        if (fuelingDeleteFailedEvent.request == fuelingDeleteRequest) {
            binding.loadingView.hide()
            DialogUtils.showError(this, fuelingDeleteFailedEvent, 1, analytics)
        }
    }

    // 241: fuel type picker, 242: gas station picker
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A fuel-type result without the bundle or the parcelable returns early and sends no
        // update; type and subtype must both be non-null.
        if (requestCode == 241 && resultCode == Activity.RESULT_OK) {
            val bundle = data?.getBundleExtra("bundle")
            val fuelType = bundle?.getParcelable<FuelType>("fuelType") ?: return

            val params = HashMap<String, Any>()
            params["fuelType"] = fuelType.type!!
            params["fuelSubtype"] = fuelType.subtype!!

            updateFueling(params)
        } else if (requestCode == 242 && resultCode == Activity.RESULT_OK) {
            val bundle = data?.getBundleExtra("bundle")
            val gasStation = bundle?.getParcelable<BusinessCard>("gasStation")
            val brand = bundle?.getParcelable<GasStationBrand>("gasStationBrand")

            // Station and brand are each optional, and only the ones present are sent; if neither
            // is present, nothing is posted.
            if (gasStation != null || brand != null) {
                val params = HashMap<String, Any>()
                gasStation?.let { params["gasStationId"] = it.id!! }
                brand?.let { params["gasStationBrand"] = it }
                updateFueling(params)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shows the loading view on every call and posts a new request for the current id; replacing
     * fuelingRequest makes handlers ignore earlier replies.
     */
    override fun loadData(showLoading: Boolean) {
        binding.loadingView.show()
        fuelingRequest = FuelingRequest(fueling?.id)
        EventBus.getDefault().post(fuelingRequest)
    }

    /**
     * Sends only the given keys for the current fueling id, with the reply matched through
     * fuelingUpdateRequest.
     */
    fun updateFueling(data: HashMap<String, Any>) {
        binding.loadingView.show()
        fuelingUpdateRequest = FuelingUpdateRequest(fueling?.id, data)
        EventBus.getDefault().post(fuelingUpdateRequest)
    }

    private fun deleteFueling() {
        binding.loadingView.show()
        // Requires a loaded fueling; the delete button calls this directly, with no confirmation
        // step.
        fuelingDeleteRequest = FuelingDeleteRequest(fueling!!.id)
        EventBus.getDefault().post(fuelingDeleteRequest)
    }

    /**
     * Back first closes the odometer sheet, then the confirmation sheet, and only finishes the
     * screen with the exit transition when neither is open.
     */
    override fun onBackPressed() {
        if (registerVehicleOdometerBottomSheet.isDisplayed) {
            registerVehicleOdometerBottomSheet.dismiss()
            return
        }

        if (confirmDocumentBottomSheet.isOpen()) {
            confirmDocumentBottomSheet.close()
            return
        }

        super.onBackPressed()
        applyExitTransition()
    }
}
