/*
 * Shows the detail of one item: it reads an item and an id from the launching intent, asks for a
 * fresh copy over the EventBus, and fills the data-bound layout and a map pin at the merchant's
 * coordinates. Each request is posted as an event object kept in a field, and every @Subscribe
 * handler acts only when the reply's request is that same instance, so replies to other requests
 * are ignored. The item data and the map can become ready in either order, so updateMerchantMap
 * and onMapReady each place the camera and marker once the other half is present. The menu and
 * report buttons lead to dispute options, which are either fetched from the server or reduced to a
 * single contact entry.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import mapmodel.MapStyleOptions
import mapmodel.Marker
import mapmodel.MarkerOptions
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.view.CustomMapFragment
import br.com.jalravo.bhz.R
import com.google.android.gms.maps.model.LatLng
import events.ItemLoadedEvent
import app.events.ErrorEvent
import events.ItemUpdatedEvent
import events.ServiceErrorEvent
import events.ServiceFailureEvent
import events.OptionsEvent
import events.TollTagDisputeOptionsEvent
import events.TollTagEvent
import events.TollTagReceiptEvent
import actions.DelayedAction
import listeners.Listener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import selectors.BillingOptionsDialog
import common.BaseActivity2
import common.ClickListener
import common.InsetsListener
import databinding.ActivityTollTagStatementReceiptBinding
import dialogs.SelectorDialog
import descriptors.BitmapDescriptorFactory
import features.FeatureChecker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import camera.CameraUpdateFactory
import analytics.AnalyticsHelper

class ZalreLorStatementReceiptActivity : BaseActivity2(), OnMapReadyCallback {

    private lateinit var binding: ActivityTollTagStatementReceiptBinding

    /**
     * Taken from the "id" extra, which reads as 0 when absent, and sent as the id of every receipt
     * request.
     */
    private var itemId: Long? = null

    private var reportProblem = false

    /**
     * The last posted request of each kind; the handlers compare replies to these by identity
     * (===), so only a reply to the newest request of that kind is handled.
     */
    private var disputeEvent: TollTagDisputeOptionsEvent? = null
    private var receiptEvent: TollTagReceiptEvent? = null
    private var tagEvent: TollTagEvent? = null
    private var selectorDialog: SelectorDialog? = null
    /**
     * Starts as the intent extra and is replaced by every loaded, updated or returned item.
     */
    private var zalreLorItem: ZalreLorDashboardItem? = null
    private var map: GoogleMap? = null
    private var marker: Marker? = null
    private lateinit var comboSelectorView: BillingOptionsDialog
    /**
     * Set only when the item has both latitude and longitude; otherwise it keeps whatever an
     * earlier item set.
     */
    private var merchantLocation: Location? = null
    private var pendingMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_statement_receipt)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        this.reportProblem = intent.getBooleanExtra("reportProblem", false)
        this.itemId = intent.getLongExtra("id", 0)
        zalreLorItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("zalreLorDashboardItem", ZalreLorDashboardItem::class.java)
        } else {
            intent.getParcelableExtra("zalreLorDashboardItem")
        }

        // With no item passed and an id of 0, there is nothing to show or load, so the screen
        // closes before any view is wired.
        if (zalreLorItem == null && itemId != null && itemId!! == 0L) {
            finish()
            return
        }

        binding.toolbarLayout.setTitle(R.string.detail_title)
        binding.toolbarLayout.dotsButton
            .setOnClickListener(ClickListener(this, DELAY_DOTS))

        binding.report.setOnClickListener(ClickListener(this, DELAY_REPORT))

        // Selections in this dialog reach the shared Listener tagged with EVENT_SELECTION.
        selectorDialog = SelectorDialog(this, null)
            .apply {
                setListener(Listener(this@ZalreLorStatementReceiptActivity, EVENT_SELECTION))
            }

        // Titled with the report-problem text, and rows use item_toll_tag_option; its options are
        // filled later by onEvent(OptionsEvent) or showDisputeOptions before each show.
        comboSelectorView = BillingOptionsDialog(this).apply {
            setup(
                null,
                getString(R.string.global_report_problem),
                R.layout.item_toll_tag_option, EVENT_OPTION
            )
        }

        comboSelectorView.setItemEventListener(
            InsetsListener(
                this,
                19
            )
        )

        // Opened in report mode, the screen schedules a DelayedAction with code 28 to run after
        // 600 ms.
        if (this.reportProblem) {
            DelayUtils.runDelayed(
                this, DelayedAction(
                    this,
                    28
                ),
                600L,
                false
            )
        }

        binding.mapProgress.visibility = View.GONE
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map_fragment) as CustomMapFragment?
        mapFragment?.getMapAsync(this)

        // The waiting message and spinner stay visible until onMapReady hides them.
        if (map == null) {
            binding.mapMessage.visibility = View.VISIBLE
            binding.mapProgress.visibility = View.VISIBLE
        }

        // Loads a fresh copy from the server even when the intent already carried an item.
        refresh(true)
    }

    /**
     * Replacing receiptEvent with a new instance means a late reply to any earlier request no
     * longer matches in the handlers.
     */
    override fun refresh(force: Boolean) {
        binding.progressExtract.show()
        binding.progressExtract.show()
        receiptEvent = TollTagReceiptEvent()
        receiptEvent!!.id = itemId
        EventBus.getDefault().post(receiptEvent)
    }

    /**
     * A receipt reply reveals the content, stops the spinner and redraws the pin from the new
     * item.
     */
    @Subscribe
    fun onEvent(event: ItemLoadedEvent) {
        if (event.request === receiptEvent) {
            binding.containerView.setVisibility(View.VISIBLE)
            binding.progressExtract.hide()
            zalreLorItem = event.result
            updateMerchantMap()
        }
    }

    /**
     * Handled like a receipt load, but matched against tagEvent.
     */
    @Subscribe
    fun onEvent(event: ItemUpdatedEvent) {
        if (event.request === tagEvent) {
            binding.containerView.setVisibility(View.VISIBLE)
            binding.progressExtract.hide()
            zalreLorItem = event.result
            updateMerchantMap()
        }
    }

    /**
     * Binds the item to the layout, then parses its coordinate strings; for "-19.92" and "-43.94"
     * the map section is shown and, if the map is ready, the camera jumps to that point at zoom 17
     * with a pin; if not, onMapReady does this later.
     */
    fun updateMerchantMap() {
        binding.item = zalreLorItem
        if (zalreLorItem != null && zalreLorItem!!.merchantLatitude != null && zalreLorItem!!.merchantLongitude != null) {
            merchantLocation = Location("")
            merchantLocation!!.latitude =
                java.lang.Double.parseDouble(zalreLorItem!!.merchantLatitude)
            merchantLocation!!.longitude =
                java.lang.Double.parseDouble(zalreLorItem!!.merchantLongitude)
            binding.mapLayout.visibility = View.VISIBLE
        }

        if (map != null && merchantLocation != null) {
            val location =
                LatLng(merchantLocation!!.latitude, merchantLocation!!.longitude)
            map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17f))
            addMarker(location)
        }
    }

    /**
     * Only failures of the receipt request are passed to the inherited handleError.
     */
    @Subscribe
    fun onEvent(event: ErrorEvent) {
        if (event.request === receiptEvent) {
            binding.progressExtract.hide()
            handleError(event)
        }
    }

    /**
     * The dispute options reply fills the options dialog and opens it.
     */
    @Subscribe
    fun onEvent(event: OptionsEvent) {
        if (event.request === disputeEvent) {
            binding.progressExtract.hide()
            comboSelectorView.options = event.result
            comboSelectorView.show(this, null)
        }
    }

    /**
     * Dispute option errors and tag failures are both shown through DialogUtils with code 1 and
     * the screen name.
     */
    @Subscribe
    fun onEvent(event: ServiceErrorEvent) {
        if (event.request === disputeEvent) {
            binding.progressExtract.hide()
            DialogUtils.showError(this, event, 1, this.screenName)
        }
    }

    @Subscribe
    fun onEvent(event: ServiceFailureEvent) {
        if (event.request === tagEvent) {
            binding.progressExtract.hide()
            DialogUtils.showError(this, event, 1, this.screenName)
        }
    }

    /**
     * Removing the old marker first keeps at most one pin on the map; the anchor (0.5, 0.8)
     * centres the icon horizontally and puts the point 80% down its height on the location. With
     * no map, marker becomes null.
     */
    fun addMarker(location: LatLng) {
        if (marker != null) {
            marker!!.remove()
        }
        val markerOptions: MarkerOptions = MarkerOptions().apply {
            position = (location)
            anchorU = (0.5f)
            anchorV = (0.8f)
            icon = (BitmapDescriptorFactory.fromBitmap(
                AppUtils.drawableToBitmap(
                    getDrawable(R.drawable.ic_map_pin_marker)
                )
            ))
        }

        marker = map?.addMarker(markerOptions)
    }

    /**
     * Tracked on every resume, so returning from another screen counts as a new view.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsHelper.getInstance(this)
            .trackScreen(this, this.screenName)
    }

    /**
     * Only request code 2001 with RESULT_OK and an item in the result replaces the shown item; any
     * other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001 && resultCode == RESULT_OK && data != null) {
            val updatedItem = data.getParcelableExtra<ZalreLorDashboardItem>("zalreLorDashboardItem")
            if (updatedItem != null) {
                zalreLorItem = updatedItem
                updateMerchantMap()
            }
        }
    }

    override fun onBackPressed() {
        finish()
        finishTransition()
    }

    /**
     * Three cases: no dispute yet and one may be opened, so options for the item's placeType are
     * fetched; no dispute and none allowed (or no item at all, since canOpenDispute is then not
     * true), so the contact screen opens with "TAG_TOLL"; or a dispute already exists, so the
     * dialog offers only a "SUPPORT" contact entry.
     */
    fun showDisputeOptions() {
        if (zalreLorItem?.dispute == null) {
            if (zalreLorItem?.canOpenDispute == true) {
                binding.progressExtract.show()
                disputeEvent =
                    TollTagDisputeOptionsEvent(zalreLorItem?.placeType)
                EventBus.getDefault().post(disputeEvent)
            } else {
                openContact(
                    null,
                    "TAG_TOLL",
                    this.screenName,
                    "TAG",
                    false
                )
            }
        } else {
            val options: MutableList<KeyValue?> = ArrayList<KeyValue?>()
            options.add(KeyValue("SUPPORT", getString(R.string.global_contact)))
            comboSelectorView.options = options
            comboSelectorView.show(this, null)
        }
    }

    /**
     * Hides the waiting views, applies the raw style when the feature check allows it, and limits
     * zoom to 13 or closer with the toolbar and location button off; if coordinates were already
     * parsed, the pin is placed now.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        binding.mapMessage.visibility = View.GONE
        binding.mapProgress.visibility = View.GONE
        if (FeatureChecker.shouldUseMapStyle(this)) {
            map!!.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this,
                    R.raw.map_style_json
                )
            )
        }
        map!!.setBuildingsEnabled(false)
        map!!.setMinZoomPreference(13f)
        map!!.uiSettings?.resetControls()
        map!!.uiSettings?.setMapToolbarEnabled(false)
        map!!.uiSettings?.setMyLocationButtonEnabled(false)

        if (merchantLocation != null) {
            val location =
                LatLng(merchantLocation!!.latitude, merchantLocation!!.longitude)
            map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17f))
            addMarker(location)
        }
    }

    /**
     * The click listeners take DELAY_DOTS and DELAY_REPORT, the selector dialog takes
     * EVENT_SELECTION, and the options dialog takes EVENT_OPTION, each telling the shared handler
     * which source fired.
     */
    companion object {
        // Action indices dispatched by the shared listener classes
        const val DELAY_DOTS = 0
        const val DELAY_REPORT = 1
        private const val EVENT_SELECTION = 28
        private const val EVENT_OPTION = 163
    }
}
