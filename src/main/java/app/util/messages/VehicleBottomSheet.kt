/*
 * Shows the user's vehicles in a bottom-sheet list and reports choices through VehicleCallback.
 * The constructor binds the layout, pads the list by the navigation bar height, and attaches a
 * BindingListAdapter. Item clicks go to an ActionClickListener and footer clicks to an
 * ActivityResultAction, both of which hold this sheet. refreshVehicles fills the list: it reads
 * the vehicles and the selected id, tracks the screen and attaches the sheet. dismiss scrolls the
 * list back to the top before closing.
 */
package app.util.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ActionClickListener
import app.analytics.AnalyticsTracker
import app.databinding.MapListBinding
import app.dispatch4.ActivityResultAction
import app.sheet.BottomSheetBase
import session.SessionStore
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import adapters.DateHeaderItem

class VehicleBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomSheetBase(context, attrs, defStyleAttr) {
    @JvmField var callback: VehicleCallback? = null
    /**
     * Holds the id chosen in the list. A refresh reads it from the VEHICLE_SELECTED_ID preference
     * and replaces null or -1 with the first vehicle's id.
     */
    var selectedVehicleId: Long? = null
    /** The vehicle whose delete was asked for; DelayedCallbackTask hands it to the callback. */
    @JvmField var vehicleId: Long? = null
    /**
     * Holds the id of the session's current vehicle at the last refresh, or -1 when there is none.
     */
    private var lastVehicleId: Long? = null

    private val binding: MapListBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.bottom_sheet_select_vehicle_legacy, this, true
    )
    private val vehicleAdapter: BindingListAdapter

    init {
        setDialog(binding.container)
        this.activity = AppUtils.unwrapActivity(context)

        val extraSpace = AppUtils.getNavigationBarHeight(activity)
        binding.recycler.apply {
            setPadding(0, 0, 0, extraSpace)
        }
        // The close icon reports a cancel to the callback before dismissing.
        binding.icon.setOnClickListener {
            callback?.onCancel()
            dismiss()
        }

        vehicleAdapter = BindingListAdapter(context, this, intArrayOf(0, R.id.edit_button))

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = vehicleAdapter
            isNestedScrollingEnabled = false
        }

        vehicleAdapter.apply {
            itemClickListener = ActionClickListener(29, this@VehicleBottomSheet, context)
            footerClickListener = ActivityResultAction(this@VehicleBottomSheet, 12)
        }
    }

    override fun dismiss() {
        // The list goes back to its first position so the next opening starts at the top.
        binding.recycler.scrollToPosition(INITIAL_POSITION)
        super.dismiss()
    }

    fun refreshVehicles() {
        val currentVehicle = SessionStore.getCurrentVehicle(context)
        lastVehicleId = currentVehicle?.id ?: -1L
        selectedVehicleId = AppUtils.getLongPref(context, "VEHICLE_SELECTED_ID")

        val vehicles = SessionStore.getVehicles(null)
        vehicleAdapter.apply {
            // An empty or null list clears the items and adds no add-new footer. Otherwise the
            // footers are cleared before the one add-new footer is added, so repeated refreshes do
            // not stack it.
            if (vehicles.isNullOrEmpty()) {
                setItems(null)
            } else {
                val selectedId = selectedVehicleId
                if (selectedId == null || selectedId == -1L) {
                    selectedVehicleId = vehicles[0].id
                }

                setItems(vehicles)
                clearFooters()

                addFooter(DateHeaderItem(null, 1, R.layout.footer_vehicle_add_new, 0, R.id.add_button))
            }
        }

        AnalyticsTracker.getSharedInstance(activity!!).apply {
            val name = AnalyticsTracker.getScreenName(null, R.string.screen_vehicle_selector, activity!!)
            trackScreen(activity, name)
        }

        // Attaching comes last, after the list and screen tracking are set, and it is how
        // show(true) opens the sheet.
        attachToActivity()
    }

    /**
     * Opens the sheet under the given selector title; with [refresh] the vehicle list is read
     * again first (refreshVehicles also attaches the sheet).
     */
    fun show(refresh: Boolean, title: sheets.BottomSheetContent.SelectorTitle = sheets.BottomSheetContent.SelectorTitle.DEFAULT) {
        binding.root.findViewById<android.widget.TextView>(R.id.combo_title)?.setText(title.titleRes)
        if (refresh) refreshVehicles() else show()
    }

    fun setEventListener(listener: VehicleCallback?) {
        this.callback = listener
    }

    companion object {
        @JvmField val STABILITY = 0
        private const val INITIAL_POSITION = 0
    }
}
