/*
 * Shows the detail of one statement receipt: it loads the item over EventBus, binds it to the
 * layout and pins the merchant on a map. Each outgoing request object is kept in a field, and a
 * reply event is handled only when its request is that same object. The map and the data can
 * arrive in either order, so onMapReady and showMerchantLocation each draw the pin once both are
 * present. The help actions depend on the item's dispute state: they fetch dispute reasons into a
 * picker sheet, open the help center, or offer a contact option.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.CustomMapFragment
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.android.gms.maps.model.LatLng
import app.databinding.ZalreLorDashboardBinding
import app.sheet.DisputeTagBottomSheet
import app.sheet.DisputeTagSheetListener
import br.com.dormerix.zonaazul.model.TransactionDisputeBody
import app.events.AmountHolder
import app.events.DisputeReasonsFailure
import app.events.DisputeReasonsEvent
import app.events.DisputeReasonsRequest
import app.events.ZalreLorStatementItemFailure
import app.events.ZalreLorDashboardItemEvent
import app.events.TransactionDisputeFailure
import app.events.ZalreLorEvent
import app.events.TransactionDisputeHolder
import java.util.ArrayList
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.CameraUpdateFactory
import core.UploadSource
import app.util.messages.ItemSheet
import app.ui2.BaseActivity
import app.dispatch4.ActivityResultAction

/**
 * Implements OnMapReadyCallback so that the map fragment found in onCreate can hand its map to
 * onMapReady.
 */
class ZalreLorStatementReceiptActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Comes from the "id" extra and is 0 when that extra is absent; it is sent as the amount of
     * each statement request.
     */
    private var receiptId: Long? = null
    private var reportProblem = false

    private lateinit var binding: ZalreLorDashboardBinding
    var zalreLorDashboardItem: ZalreLorDashboardItem? = null
    /**
     * Holds the latest statement request posted; statement replies are matched against it by
     * reference.
     */
    private var statementRequest: AmountHolder? = null
    /**
     * Stays null until a loaded item carries both coordinates; onMapReady reads it to place the
     * pin.
     */
    private var merchantLocation: Location? = null
    private var googleMap: GoogleMap? = null
    private var merchantMarker: Marker? = null
    lateinit var mapOverlayView: DisputeTagBottomSheet
    /**
     * Holds the latest dispute-reasons request; its success and failure replies are matched
     * against it by reference.
     */
    private var disputeRequest: DisputeReasonsRequest? = null
    /**
     * Holds the latest dispute submission; ZalreLorEvent and TransactionDisputeFailure replies are
     * matched against it by reference.
     */
    private var receiptRequest: TransactionDisputeHolder? = null
    private lateinit var comboSelectorView: ItemSheet
    var selectedOption: String? = null

    // Reloads the statement detail for the current receipt
    override fun onConnectivityChanged(isOnline: Boolean) {
        binding.loadingView.show()
        binding.loadingView.show()
        val request = AmountHolder()
        request.amount = receiptId
        // Every call builds a new holder, so a reply to an older request no longer matches the
        // stored one and is ignored.
        statementRequest = request
        EventBus.getDefault().post(statementRequest)
    }

    /**
     * If the statement has already loaded, merchantLocation is set, and the camera and pin are
     * placed here instead of in showMerchantLocation.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        binding.errorLayout.setVisibility(View.GONE)
        if (UploadSource.isRunningDarkTheme(this)) this.googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_json))
        this.googleMap?.setIndoorEnabled(false)
        // Stops the user from zooming out past level 13; the pin itself is framed at level 17.
        this.googleMap?.setMinZoomPreference(13f)
        this.googleMap?.getUiSettings()?.setMapToolbarEnabled(false)
        this.googleMap?.getUiSettings()?.setMyLocationButtonEnabled(false)
        merchantLocation?.let {
            val latLng = LatLng(it.latitude, it.longitude)
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
            addMerchantMarker(latLng)
        }
    }

    fun addMerchantMarker(latLng: LatLng?) {
        // Removes any earlier pin so that repeated loads leave only one marker.
        merchantMarker?.remove()
        val options = MarkerOptions()
        latLng?.let { options.position(it) }
        // In the Maps API anchor is measured across the icon image, so (0.5, 0.8) puts the point
        // horizontally centered, 80% of the way down the icon.
        options.anchor(0.5f, 0.8f)
        options.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(getDrawable(R.drawable.ic_map_pin_marker))))
        // Stays null while the map is not ready, because the safe call on googleMap yields null.
        merchantMarker = googleMap?.addMarker(options)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 2001 that carries an item replaces the shown item and
        // redraws the pin.
        if (requestCode == 2001 && resultCode == RESULT_OK && data != null) {
            val zalreLorDashboardItem = data.getParcelableExtra<ZalreLorDashboardItem>("zalreLorDashboardItem")
            if (zalreLorDashboardItem != null) {
                this.zalreLorDashboardItem = zalreLorDashboardItem
                showMerchantLocation()
            }
        }
    }

    override fun onBackPressed() {
        finish()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_statement_receipt)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        reportProblem = intent.getBooleanExtra("reportProblem", false)
        receiptId = intent.getLongExtra("id", 0L)
        // From API 33 on, the typed getParcelableExtra overload is used; older levels fall back to
        // the untyped call.
        zalreLorDashboardItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("zalreLorDashboardItem", ZalreLorDashboardItem::class.java)
        } else {
            intent.getParcelableExtra("zalreLorDashboardItem")
        }
        // The screen closes only when it has neither an item nor a non-zero id, since then there
        // is nothing to show or load.
        if (zalreLorDashboardItem == null) {
            if (receiptId == 0L) {
                finish()
                return
            }
        }
        binding.appBar.setTitle(R.string.detail_title)
        binding.appBar.dotsButton.setOnClickListener { onHelpClicked() }
        binding.actionButton.setOnClickListener { onHelpClicked() }
        mapOverlayView = DisputeTagBottomSheet(this)
        // The lambda's receiptId is the value the sheet passes in, which shadows the field of the
        // same name.
        mapOverlayView.listener = DisputeTagSheetListener { receiptId: Long, placeType: String? ->
            binding.loadingView.show()
            // The holder is stored before posting so that the reply handlers can recognize their
            // own response.
            receiptRequest = TransactionDisputeHolder(TransactionDisputeBody(receiptId.toString(), placeType))
            EventBus.getDefault().post(receiptRequest)
        }
        comboSelectorView = ItemSheet(this)
        comboSelectorView.configure(getString(R.string.global_report_problem), R.layout.item_toll_tag_option, 151, null)
        // A non-null item is the picked reason and starts the dispute; a null one requests the
        // dispute options again for the current item's place type.
        comboSelectorView.setItemEventListener { clickedView: View?, item: br.com.dormerix.zonaazul.model.Comparable? ->
            if (item != null) {
                ActivityResultAction(this, 8).onItemClick(clickedView, item)
            } else {
                binding.loadingView.show()
                disputeRequest = DisputeReasonsRequest(this@ZalreLorStatementReceiptActivity.zalreLorDashboardItem?.placeType)
                EventBus.getDefault().post(disputeRequest)
            }
        }
        // When the screen was opened with reportProblem, the help flow starts after 600 ms.
        if (reportProblem) DelayUtils.runDelayed(this, { onHelpClicked() }, 600L, false)
        binding.errorLayout.setVisibility(View.GONE)
        val customMapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as CustomMapFragment?
        customMapFragment?.getMapAsync(this)
        // While no map has arrived yet, both the content and error layouts are shown; onMapReady
        // hides the error layout later.
        if (googleMap == null) {
            binding.contentLayout.setVisibility(View.VISIBLE)
            binding.errorLayout.setVisibility(View.VISIBLE)
        }
        // Starts the first statement load directly, whatever the connectivity.
        onConnectivityChanged(true)
    }

    fun showMerchantLocation() {
        // Binds the item even when it has no coordinates, so the text fields still update.
        binding.setItem(zalreLorDashboardItem)
        if (zalreLorDashboardItem?.merchantLatitude != null && zalreLorDashboardItem?.merchantLongitude != null) {
            // A later item without coordinates does not clear this, so the previous location stays
            // in place.
            merchantLocation = Location("")
            merchantLocation!!.latitude = zalreLorDashboardItem?.merchantLatitude?.toDouble() ?: 0.0
            merchantLocation?.longitude = zalreLorDashboardItem?.merchantLongitude?.toDouble() ?: 0.0
            binding.emptyLayout.setVisibility(View.VISIBLE)
        }
        // Draws only once the map exists; otherwise onMapReady draws the pin when the map arrives.
        if (googleMap != null && merchantLocation != null) {
            val latLng = LatLng(merchantLocation!!.latitude, merchantLocation!!.longitude)
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
            addMerchantMarker(latLng)
        }
    }

    fun onHelpClicked() {
        // There are three cases. No dispute and canOpenDispute true fetches reasons. No dispute
        // and canOpenDispute false or null (which includes a null item) opens the help center. An
        // existing dispute offers only the contact option.
        if (zalreLorDashboardItem?.dispute == null && zalreLorDashboardItem?.canOpenDispute == true) {
            binding.loadingView.show()
            disputeRequest = DisputeReasonsRequest(zalreLorDashboardItem?.placeType)
            EventBus.getDefault().post(disputeRequest)
        } else if (zalreLorDashboardItem?.dispute == null) {
            openHelpCenter("TAG_TOLL", "TAG")
        } else {
            val items = ArrayList<KeyValue>()
            items.add(KeyValue("SUPPORT", getString(R.string.global_contact)))
            comboSelectorView.items = items
            comboSelectorView.show(this, null)
        }
    }

    @Subscribe
    fun onEvent(event: ZalreLorDashboardItemEvent) {
        // The identity check skips replies to requests posted elsewhere or superseded by a newer
        // reload.
        if (event.request === statementRequest) {
            binding.scrollView.setVisibility(View.VISIBLE)
            binding.loadingView.hide()
            // The returned item replaces the current one, and showMerchantLocation then rebinds it
            // and repins the map.
            zalreLorDashboardItem = event.zalreLorDashboardItem
            showMerchantLocation()
        }
    }

    @Subscribe
    fun onEvent(event: ZalreLorStatementItemFailure) {
        if (event.request === statementRequest) {
            binding.loadingView.hide()
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: DisputeReasonsFailure) {
        if (event.request === disputeRequest) {
            binding.loadingView.hide()
            // The error is shown only for the latest reasons request; the picker sheet is not
            // opened.
            ValidationUtils.showResultError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: DisputeReasonsEvent) {
        if (event.request === disputeRequest) {
            binding.loadingView.hide()
            // The fetched reasons fill the picker; choosing one starts the dispute through the
            // listener set in onCreate.
            comboSelectorView.items = event.items
            comboSelectorView.show(this, null)
        }
    }

    @Subscribe
    fun onEvent(event: ZalreLorEvent) {
        if (event.request === receiptRequest) {
            binding.scrollView.setVisibility(View.VISIBLE)
            binding.loadingView.hide()
            // A successful dispute reply carries the updated item, which replaces the shown one,
            // so the receipt reflects the new dispute state.
            zalreLorDashboardItem = event.zalreLor
            showMerchantLocation()
        }
    }

    @Subscribe
    fun onEvent(event: TransactionDisputeFailure) {
        if (event.request === receiptRequest) {
            binding.loadingView.hide()
            ValidationUtils.showResultError(this, event, 1, tag)
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking runs on every resume, not only on first creation.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    /** Shares the shown receipt's details as plain text; nothing happens before the item loads. */
    fun shareReceipt() {
        val item = zalreLorDashboardItem ?: return
        // Missing fields are dropped rather than printed as null; for example, a name and a date
        // alone give two lines.
        val text = listOfNotNull(
            item.merchantName, item.merchantAddress, item.formattedDate, item.registrationPlate, item.summary
        ).joinToString("\n")
        shareText(getString(R.string.detail_title), text, true)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val STABLE = 0
    }
}
