package br.com.dormerix.zonaazul.view

import app.dispatch4.ActivityResultAction
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.analytics.TrackingCallback
import app.databinding.CoordinatorListBinding
import app.insurer.ui.ChoiceOptionsAdapter
import app.ui2.ViewClickHandler
import app.util.messages.SelectVehicleListener
import app.util.messages.SheetStateListener
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import session.SessionStore
import adapters.DateHeaderItem
import media.seek.InsetsListener
import parking.monthly.ui.SwitchRunnable

/**
 * Bottom sheet listing the user's vehicles; it starts collapsed and showVehicles fills the list
 * and expands it.
 */
class SelectVehicleBottomSheet : FrameLayout {
    val expanded: Boolean
        get() = state == BottomSheetBehavior.STATE_EXPANDED
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main-looper handler, so its work always runs on the UI thread.
     */
    private val hideRunnable: Runnable = SwitchRunnable(this, 14)
    private val behavior: BottomSheetBehavior<*>
    private val vehicleAdapter: ChoiceOptionsAdapter

    var activity: Activity? = null
    private val binding: CoordinatorListBinding
    var state: Int = BottomSheetBehavior.STATE_HIDDEN
    private var selectedVehicleId: Long? = null

    /** The id of the vehicle shown as selected; rows bind it to mark their vehicle. */
    var selectedVehicle: Long?
        get() = selectedVehicleId
        set(value) {
            selectedVehicleId = value
            vehicleAdapter.notifyDataSetChanged()
        }

    /** Runs the delayed close of the close button. */
    val pendingAction: Runnable
        get() = hideRunnable
    private var defaultVehicleId: Long? = null

    /** Set by the add footer before collapsing, so the collapse reports an add, not a dismissal. */
    var pendingSelection = false

    /** Set by screens that let the user manage vehicles from the sheet; the sheet keeps it for its callers. */
    var isEditable = false
    var eventListener: SelectVehicleListener? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_select_vehicle, this, true
        )
        // Make sure state is hidden by default.
        state = BottomSheetBehavior.STATE_HIDDEN
        val coordinatorLayout = binding.coordinatorLayout
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, InsetsListener(25))
        // Top padding equal to the status bar height keeps the sheet content below the status bar.
        coordinatorLayout.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
        binding.logoImage.setOnClickListener(ViewClickHandler(this, 22))

        // Initialize the bottom sheet behavior instance.
        behavior = BottomSheetBehavior.from(binding.rootLayout)
        // The state listener is registered before the first state change, so it also sees the
        // initial collapse.
        behavior.addBottomSheetCallback(SheetStateListener(this, 1))
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

        // The whole row (id 0) and the views inside each vehicle item that also receive clicks.
        val optionClickViewIds = intArrayOf(0, R.id.edit_button)

        vehicleAdapter = ChoiceOptionsAdapter(context, this, optionClickViewIds)
        val recyclerView = binding.recyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(vehicleAdapter)
        recyclerView.setNestedScrollingEnabled(false)
        vehicleAdapter.itemClickListener = TrackingCallback(28, this, context)
        vehicleAdapter.footerClickListener = ActivityResultAction(this, 11)
    }

    fun isHiddenOrCollapsed(): Boolean {
        return state != BottomSheetBehavior.STATE_COLLAPSED && state != BottomSheetBehavior.STATE_HIDDEN
    }

    fun collapse() {
        // A collapse that follows a tap on the add footer reports the add.
        if (pendingSelection) {
            pendingSelection = false
            eventListener?.onAdd()
        }
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun showVehicles() {
        val context = context
        val vehicle: Vehicle? = SessionStore.getDefaultVehicle(context)
        // A missing default vehicle is stored as -1 rather than null.
        defaultVehicleId = vehicle?.id ?: -1L
        selectedVehicleId = AppUtils.getLongPref(context, "VEHICLE_SELECTED_ID")
        val vehicles = SessionStore.getVehicles(null)
        if (vehicles != null && !vehicles.isEmpty()) {
            // With no saved selection, stored as null or -1, the first vehicle in the list becomes
            // the selected one.
            if (selectedVehicleId == null || selectedVehicleId == -1L) {
                selectedVehicleId = vehicles[0].id
            }
            vehicleAdapter.setItems(vehicles)

            // Footers are cleared before adding the "add new" footer, so repeated calls never
            // stack more than one.
            vehicleAdapter.clearFooters()

            // Footer item for adding a new vehicle.
            vehicleAdapter.addFooter(DateHeaderItem(null, 1, R.layout.footer_vehicle_add_new, 0, R.id.add_button))

        } else {
            // No vehicles available
            vehicleAdapter.setItems(null)
        }

        // Track the vehicle selector screen
        val appActivity = activity ?: AppUtils.unwrapActivity(getContext())
        val screenDetails = AnalyticsTracker.buildScreen(
            null, R.string.screen_vehicle_selector, appActivity!!
        )
        AnalyticsTracker.getInstance(appActivity).trackScreen(
            appActivity,
            screenDetails
        )

        // Add bottom padding of the navigation bar height to the list.
        var navBarHeight = AppUtils.getNavigationBarHeight(activity)
        // A height of 0 can mean the stored activity was null, so the activity is unwrapped from
        // the view's context and the height is read again.
        if (navBarHeight == 0) {
            activity = AppUtils.unwrapActivity(getContext())
            navBarHeight = AppUtils.getNavigationBarHeight(activity)
        }
        // Bottom padding equal to the navigation bar height keeps the last item above the
        // navigation bar.
        binding.recyclerView.setPadding(0, 0, 0, navBarHeight)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
