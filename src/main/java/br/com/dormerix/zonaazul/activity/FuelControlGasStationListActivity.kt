/*
 * Lists gas-station brands for the user to pick, loading them in one of two ways depending on
 * location. If the location permission is granted and a last location exists, it requests nearby
 * business cards and builds the brand list from them, copying each card's distance onto its brand.
 * Otherwise it requests the plain brand list and adds a footer holding a location button. Each
 * request is stored in a field, and the matching @Subscribe handler acts only on replies to that
 * stored request. Item and footer clicks are handled by GasStationListClickListener.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker as Analytics
import ac.BindingListAdapter
import ac.FooterItem
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.utils.LocationPermissions
import br.com.jalravo.bhz.R
import db.BusinessCardRequestEvent
import db.BusinessCardsLoadedEvent
import db.GasStationBrandsFailedEvent
import db.GasStationBrandsLoadedEvent
import db.GasStationBrandsRequest
import db.RequestFailedEvent
import ui.ViewUtils
import app.ui2.BaseActivity
import j9.GasStationListClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import pb.ActivityFuelControlGasStationListBinding
import session.SessionStore
import app.intercom.AnalyticsLogger
import wb.LocationProvider

class FuelControlGasStationListActivity : BaseActivity() {
    lateinit var binding: ActivityFuelControlGasStationListBinding
    /**
     * Falls back to an empty Bundle when the intent carries no "bundle" extra, so it is always
     * initialised after onCreate.
     */
    lateinit var arguments: Bundle
    var singleShot: Boolean = false

    var businessCardRequest: BusinessCardRequestEvent? = null
    var gasStationBrandsRequest: GasStationBrandsRequest? = null

    var cards: MutableList<BusinessCard?>? = null
    var gasStationBrands: MutableList<GasStationBrand>? = null
    var adapter: BindingListAdapter? = null
    var location: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_gas_station_list)
        val navigationBarSize = AppPrefs.getNavigationBarHeight(this)
        binding.recyclerView.setPadding(0, 0, 0, navigationBarSize)
        setSupportActionBar(binding.navigationBar.getToolbar())
        supportActionBar?.n(true)

        arguments = intent.getBundleExtra("bundle") ?: Bundle()
        singleShot = intent.getBooleanExtra("singleShot", false)

        binding.navigationBar.getTitleView().setText(getString(R.string.fuel_control_add_gas_station_navigation_title))
        binding.navigationBar.getHelpButton().setOnClickListener {
            startActivity(Intent(this, HelpListActivity::class.java))
        }

        // The analytics screen is created once here and reported again on every onResume.
        analytics = Analytics.createScreen(null, R.string.screen_fuel_control, this)

        // Uses the session's current user when fuelStoreFactory is not already set, then passes it
        // to the logger under "FUEL_CONTROL".
        if (fuelStoreFactory == null) {
            fuelStoreFactory = SessionStore.currentUser()
        }

        AnalyticsLogger.updateUser("FUEL_CONTROL", fuelStoreFactory)

        adapter = BindingListAdapter(this, R.layout.item_gas_station, 82, 0)
        ViewUtils.setupRecyclerView(binding.recyclerView, 1)
        binding.recyclerView.setAdapter(adapter)
        adapter?.itemClickListener = GasStationListClickListener(this)
        adapter?.footerClickListener = GasStationListClickListener(this)
        // The loading view is shown before either request is posted, so both branches call
        // loadData(false) or rely on their handlers to hide it.
        binding.loadingView.show()

        // The provider may return null, and lastLocation may be null too; either case falls
        // through to the brand-list request.
        location = LocationProvider.getInstance(this)?.lastLocation
        if (LocationPermissions.isGranted(this) && location != null) {
            loadData(false)
            return
        }

        gasStationBrandsRequest = GasStationBrandsRequest()
        EventBus.getDefault().post(gasStationBrandsRequest)
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance(this).trackScreen(this, analytics)
    }

    override fun onBackPressed() {
        finish()
        applyExitTransition()
    }

    override fun loadData(showLoading: Boolean) {
        if (showLoading) {
            binding.loadingView.show()
        }

        // Location fields are passed as null when no location exists; the response is matched
        // against this stored request.
        businessCardRequest = BusinessCardRequestEvent(BusinessCardBody(location?.latitude, location?.longitude, 1000f, 100, 0, 20))
        EventBus.getDefault().post(businessCardRequest)
    }

    @Subscribe
    fun onEvent(businessCardsLoadedEvent: BusinessCardsLoadedEvent) {
        if (businessCardsLoadedEvent.request == businessCardRequest) {
            binding.loadingView.hide()
            cards = businessCardsLoadedEvent.data

            // When the result is null or empty, gasStationBrands is not rebuilt, so the adapter
            // receives the previous list or null.
            if (!cards.isNullOrEmpty()) {
                gasStationBrands = ArrayList()
                for (card in cards!!) {
                    val gasStationBrand = card?.gasStationBrand
                    // Copies the card's distance onto its brand object in place; cards without a
                    // brand are skipped.
                    gasStationBrand?.distance = card?.distance
                    if (gasStationBrand != null) {
                        gasStationBrands?.add(gasStationBrand)
                    }
                }
            }

            adapter?.setItems(gasStationBrands)
        }
    }

    @Subscribe
    fun onEvent(requestFailedEvent: RequestFailedEvent) {
        // Only failures of the business-card request are handled here; brand-list failures arrive
        // as GasStationBrandsFailedEvent.
        if (requestFailedEvent.request == businessCardRequest) {
            binding.loadingView.hide()
            handleRequestError(requestFailedEvent)
        }
    }

    @Subscribe
    fun onEvent(gasStationBrandsLoadedEvent: GasStationBrandsLoadedEvent) {
        if (gasStationBrandsLoadedEvent.request == gasStationBrandsRequest) {
            binding.loadingView.hide()
            // Unchecked cast: the loaded data must already be a mutable list of brands.
            gasStationBrands = gasStationBrandsLoadedEvent.data as MutableList<GasStationBrand>
            adapter?.setItems(gasStationBrands)
            // Clearing first keeps exactly one location footer, even if the brands load again.
            adapter?.clearFooters()
            val footer = FooterItem(null, 1, R.layout.footer_gas_station_location, R.id.location_button)
            adapter?.addFooter(footer)
        }
    }

    @Subscribe
    fun onEvent(gasStationBrandsFailedEvent: GasStationBrandsFailedEvent) {
        if (gasStationBrandsFailedEvent.request == gasStationBrandsRequest) {
            binding.loadingView.hide()
            // Hides the loader and shows the error dialog, leaving the list as it was.
            DialogUtils.showError(this, gasStationBrandsFailedEvent, 1, analytics)
        }
    }
}
