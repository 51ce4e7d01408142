/*
 * Lists gas stations for the user to pick, either near the last known location with distances, or
 * as a plain brand list when location is off or unknown. onCreate chooses one of the two requests.
 * Each is posted on the default EventBus, and its answer is matched by identity against the stored
 * request object. Both success paths feed the same adapter with GasStationBrand items, and the
 * brand-only path also adds a footer holding a location button. Item and footer clicks go to
 * ParcelListWriter. The singleShot flag and requestBundle are read from the intent for use by that
 * click handling.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import app.ui2.ViewClickHandler
import adapters.BindingRecyclerAdapter
import adapters.DateHeaderItem
import app.analytics.AnalyticsTracker
import android.location.Location
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import session.SessionStore
import app.databinding.RecyclerLoadingBinding
import app.events.GasStationSearchFailure
import app.events.GasStationBrandsFailure
import app.events.SettingsItemsEvent
import app.events.NotificationHolder
import app.events.PaymentItemsEvent
import app.events.SettingsHolder
import app.location.BookingDashboardPresenter
import handler.ParcelListWriter
import app.intercom.AnalyticsLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import layout.SpacerHelper
import app.ui2.BaseActivity

@StabilityInferred(parameters = 0)
class FuelControlGasStationListActivity : BaseActivity() {

    private lateinit var binding: RecyclerLoadingBinding

    private var gasStationAdapter: BindingRecyclerAdapter? = null

    private var location: Location? = null

    var businessCards: List<BusinessCard?>? = null

    var requestBundle: Bundle? = null

    /**
     * The two requests are independent, and each handler checks only its own one, so an answer to
     * one kind never updates the list for the other.
     */
    private var brandsRequest: SettingsHolder? = null
    private var gasStationRequest: NotificationHolder? = null

    private var gasStationBrands: MutableList<GasStationBrand>? = null

    var singleShot: Boolean = false

    /**
     * The loader is shown here only when isConnected is true. onCreate passes false because it has
     * already shown the loader itself.
     */
    public override fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected) {
            binding.loadingView.show()
        }

        gasStationRequest = NotificationHolder(BusinessCardBody(location?.latitude, location?.longitude, 1000f, 100, 0, 20))

        EventBus.getDefault().post(gasStationRequest)
    }

    override fun onBackPressed() {
        finish()

        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_gas_station_list)

        binding.recyclerView.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(this))

        setSupportActionBar(binding.appBar.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Falls back to an empty Bundle, so requestBundle is never null after onCreate.
        requestBundle = intent.getBundleExtra("bundle") ?: Bundle()
        singleShot = intent.getBooleanExtra("singleShot", false)

        binding.appBar.titleView.text = getString(R.string.fuel_control_add_gas_station_navigation_title)
        binding.appBar.helpButton.setOnClickListener(ViewClickHandler(this, 27))

        tag = AnalyticsTracker.create(null, R.string.screen_fuel_control, this)

        // The session's current user is used when none is set, and that value is then passed to
        // the analytics user update.
        if (user == null) {
            user = SessionStore.currentUser()
        }

        AnalyticsLogger.updateUser("FUEL_CONTROL", user)

        gasStationAdapter = BindingRecyclerAdapter(this, R.layout.item_gas_station, 81, 0)

        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1)

        binding.recyclerView.setAdapter(gasStationAdapter)

        gasStationAdapter?.itemClickListener = ParcelListWriter(this)
        gasStationAdapter?.footerClickListener = ParcelListWriter(this)

        binding.loadingView.show()

        // The search runs only when location services are on and a last location exists. In every
        // other case, including a known location with services off, the brand list is requested
        // instead.
        location = BookingDashboardPresenter.getInstance(this)?.lastLocation

        if (LocationUtils.isLocationEnabled(this) && location != null) {
            onConnectivityChanged(false)
        } else {
            brandsRequest = SettingsHolder()

            EventBus.getDefault().post(brandsRequest)
        }
    }

    @Subscribe
    fun onEvent(event: PaymentItemsEvent) {
        when {
            event.request === gasStationRequest -> {
                binding.loadingView.hide()

                @Suppress("UNCHECKED_CAST")
                businessCards = event.items as List<BusinessCard?>?

                if (!businessCards.isNullOrEmpty()) {
                    // Each brand takes its card's distance before being added, and cards without a
                    // brand are skipped. For example, cards [A with brand X at distance d, B
                    // without brand] become [X carrying d].
                    gasStationBrands = ArrayList()

                    for (businessCard in businessCards!!) {
                        val gasStationBrand = businessCard?.gasStationBrand

                        gasStationBrand?.distance = businessCard?.distance

                        gasStationBrand?.let {
                            gasStationBrands?.add(it)
                        }
                    }
                }

                // When the result is null or empty, the list is not rebuilt and keeps its earlier
                // value, which is null on the first load.
                gasStationAdapter?.setItems(gasStationBrands)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The tag used here is assigned in onCreate, which always runs before onResume.
        AnalyticsTracker.get(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: GasStationSearchFailure) {
        when {
            event.request === gasStationRequest -> {
                binding.loadingView.hide()

                handleRequestError(event)
            }
        }
    }

    @Subscribe
    fun onEvent(event: SettingsItemsEvent) {
        when {
            event.request === brandsRequest -> {
                binding.loadingView.hide()

                gasStationBrands = event.items as MutableList<GasStationBrand>

                gasStationAdapter?.setItems(gasStationBrands)
                gasStationAdapter?.refresh()

                // The footer with the location button is added only on this brand-list path, not
                // after a nearby-station search.
                gasStationAdapter?.addFooter(DateHeaderItem(null, 1, R.layout.footer_gas_station_location, 0, R.id.location_button))
            }
        }
    }

    @Subscribe
    fun onEvent(event: GasStationBrandsFailure) {
        when {
            event.request === brandsRequest -> {
                binding.loadingView.hide()

                ValidationUtils.showResultError(this, event, 1, tag)
            }
        }
    }
}
