/*
 * Shows the maintenance timeline of the session's selected vehicle and lets the user switch
 * vehicles, switch maintenance alerts and open a parts sheet whose items can be deleted. Each data
 * request is a request object posted on the default EventBus. The activity keeps the latest
 * request of each kind in a field, and each @Subscribe handler acts only when the event's request
 * equals that field, so replies to other requests are ignored. pendingAction picks which fetch
 * onConnectivityChanged posts, so callers set it before calling. skipNextChange is raised before
 * each change the code itself makes to the alerts toggle.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BindingRecyclerAdapter
import app.intercom.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.activity.dialog.ConfirmationMessageDialog
import br.com.dormerix.zonaazul.model.CarPartReview
import br.com.dormerix.zonaazul.model.MaintenanceItem
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import common.SwitchingCallback
import app.databinding.MaintenanceTimelineBinding
import decoration.SpacingItemDecoration
import app.events.MaintenanceSource
import app.events.AvailabilityFailed
import app.events.MaintenanceItemFailure
import app.events.EmptyFailed
import app.events.MaintenanceItemDeleteFailure
import app.events.FlagEvent
import app.events.MaintenanceAlertHolder
import app.events.MaintenanceEvent
import app.events.MaintenanceTimelineEvent
import app.events.MaintenanceRequestHolder
import app.events.NameValueHolder
import app.events.PlaceholderMarker
import app.events.PollAckEvent
import app.events.MaintenanceTimelineFailure
import app.events.StartEvent
import app.events.MaintenanceItemsFailure
import app.events.MaintenanceTimelineHolder
import app.events.VehicleListEvent
import layout.SpacerHelper
import session.SessionStore
import app.sheet.MaintenanceDetailSheet
import app.analytics.AnalyticsTracker
import app.ui2.BaseActivity
import app.ui2.MaintenanceClickListener
import ui.MaintenanceRefreshListener
import app.ui2.MultiCallback
import app.ui2.ActivityCheckedChangeListener as ToggleChangeListener

class MaintenanceDashboardActivity : BaseActivity() {
    lateinit var binding: MaintenanceTimelineBinding
    lateinit var selectVehicleBottomSheet: SelectVehicleBottomSheet

    /**
     * Latest timeline request. The timeline success and failure handlers compare against it, and
     * each new post replaces it, so only replies to the newest one are shown.
     */
    lateinit var fetchMaintenanceTimelineEvent: MaintenanceTimelineHolder
    /**
     * Matched by the VehicleListEvent and MaintenanceItemsFailure handlers; a matching reply fills
     * and opens the parts sheet.
     */
    lateinit var fetchMaintenanceItemsEvent: PlaceholderMarker
    /**
     * Detail request, built from the plate and revisionId when pendingAction is "DETAIL".
     */
    lateinit var fetchMaintenanceDetailEvent: MaintenanceSource
    /**
     * A PollAckEvent for this request refetches the timeline; an AvailabilityFailed for it shows
     * the error.
     */
    lateinit var saveMaintenanceEvent: MaintenanceRequestHolder
    /**
     * Alerts-save request; FlagEvent and EmptyFailed replies are matched against it.
     */
    lateinit var saveAlertsMaintenanceEvent: MaintenanceAlertHolder
    /**
     * Delete request built in onActivityResult; a StartEvent reply refetches the timeline.
     */
    lateinit var deleteMaintenanceItemEvent: NameValueHolder

    lateinit var maintenanceSelectPartsBottomSheet: MaintenanceDetailSheet

    /**
     * Adapter of the timeline groups; the timeline handler hands it the entries.
     */
    var groupAdapter: BindingRecyclerAdapter? = null

    /**
     * Revision sent with the detail request. The delete path in onActivityResult uses its own
     * local value, not this field.
     */
    var revisionId: Long? = null

    /**
     * Only "TIMELINE" or "DETAIL" are set in this class. Any other value, null included, makes
     * onConnectivityChanged post nothing.
     */
    var pendingAction: String? = null

    /**
     * Starts false and is set to true right before the code changes binding.toggle itself.
     */
    var skipNextChange: Boolean? = false

    /**
     * Builds the screen and its listeners, then starts the first load: with no selected vehicle it
     * calls openVehicleRegister, otherwise it fetches the timeline.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maintenance_dashboard)

        // Both views are padded by the navigation bar height. The timeline list gets a further
        // 30dp, converted to pixels.
        val bottomPadding = AppUtils.getNavigationBarHeight(this)
        binding.loadingLayout.setPadding(0, 0, 0, bottomPadding)
        binding.timelineList.setPadding(
            0,
            0,
            0,
            bottomPadding + AppUtils.dpToPx(30f).toInt()
        )

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.titleView.text = getString(R.string.maintenance_navigation_title)
        binding.appBar.helpButton.setOnClickListener(MaintenanceClickListener(this, 0))

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_maintenance, this)

        // Check if we already have the user
        if (user == null) {
            user = SessionStore.getUser()
        }
        AnalyticsLogger.updateUser("MAINTENANCE", user)

        // Pull-to-refresh stays off until a timeline reply has at least one entry.
        binding.swipeRefresh.isEnabled = false

        // The vehicle may be null here, and that decides the branch at the end of onCreate.
        vehicle = SessionStore.getSelectedVehicle(this)
        binding.setVehicle(vehicle)

        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorAccent))
        binding.swipeRefresh.setOnRefreshListener(MaintenanceRefreshListener(this))

        binding.rootLayout.setOnClickListener(MaintenanceClickListener(this, 1))

        binding.toggle.setOnCheckedChangeListener(ToggleChangeListener(this, 1))

        binding.addButton.setOnClickListener(MaintenanceClickListener(this, 2))

        selectVehicleBottomSheet = binding.vehicleSheet
        selectVehicleBottomSheet.activity = this
        selectVehicleBottomSheet.eventListener = MultiCallback(this, 6)

        maintenanceSelectPartsBottomSheet = MaintenanceDetailSheet(this)
        maintenanceSelectPartsBottomSheet.fragmentManager = supportFragmentManager
        maintenanceSelectPartsBottomSheet.listener = SwitchingCallback(this, 9)

        groupAdapter = BindingRecyclerAdapter(this, R.layout.item_maintenance_group, 135, null)
        binding.timelineList.adapter = groupAdapter

        SpacerHelper.setLinearLayoutManager(binding.timelineList, 1)
        binding.timelineList
            .addItemDecoration(
                SpacingItemDecoration(
                    0,
                    0,
                    0,
                    AppUtils.dpToPx(20f).toInt(),
                    true
                )
            )

        binding.timelineList.isNestedScrollingEnabled = false

        groupAdapter?.itemClickListener = MaintenanceRefreshListener(this)

        if (vehicle == null) {
            openVehicleRegister()
        } else {
            // pendingAction must be set before the call, because onConnectivityChanged posts only
            // what it names.
            pendingAction = "TIMELINE"
            onConnectivityChanged(true)
        }
    }

    /**
     * Shows the loading view only when connected is true, then posts the request that
     * pendingAction names and stores it in its field so replies can be matched. The plate comes
     * from vehicle and is null when no vehicle is set. Reply handlers pass false, so the loader is
     * not shown a second time.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        if (connected) {
            binding.loadingView.show()
        }
        when (pendingAction) {
            "TIMELINE" -> {
                fetchMaintenanceTimelineEvent = MaintenanceTimelineHolder(vehicle?.registrationPlate)
                EventBus.getDefault().post(fetchMaintenanceTimelineEvent)
            }
            "DETAIL" -> {
                fetchMaintenanceDetailEvent = MaintenanceSource(vehicle?.registrationPlate, revisionId)
                EventBus.getDefault().post(fetchMaintenanceDetailEvent)
            }
        }
    }

    /**
     * Makes this vehicle current for the activity and its binding, then fetches its timeline with
     * the loader shown.
     */
    fun loadVehicleTimeline(vehicle: Vehicle?) {
        this.vehicle = vehicle
        binding.setVehicle(vehicle)
        pendingAction = "TIMELINE"
        onConnectivityChanged(true)
    }

    /** The vehicle picked in the selector by id; an id with no stored vehicle changes nothing. */
    fun selectVehicleById(vehicleId: Long?) {
        val selected = SessionStore.findVehicle(vehicleId, "id") ?: return
        selectVehicleBottomSheet.collapse()
        loadVehicleTimeline(selected)
    }

    /** The vehicle list changed (one was added or edited): the selector reads it again. */
    fun refreshVehicles() {
        selectVehicleBottomSheet.showVehicles()
    }

    /**
     * Request 741 with OK deletes the revision whose id comes back in the "revisionId" extra, but
     * only while the parts sheet is still showing; otherwise nothing is posted. Requests 205 and
     * 206 with OK both take the vehicle from "VEHICLE_EXTRA" and reload its timeline. Every other
     * code, and any non-OK result, goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 741 && resultCode == RESULT_OK) {
            // This local value shadows the revisionId field. It is 0 when the extra is absent and
            // null when no Intent came back.
            val revisionId = data?.getLongExtra("revisionId", 0)
            if (maintenanceSelectPartsBottomSheet.isShowing) {
                maintenanceSelectPartsBottomSheet.hide()
                // The loader stays up until a delete failure or the timeline refetch that
                // StartEvent triggers hides it.
                binding.loadingView.show()

                deleteMaintenanceItemEvent = NameValueHolder(vehicle?.registrationPlate, revisionId)
                EventBus.getDefault().post(deleteMaintenanceItemEvent)
            }
        } else if (requestCode == 205 && resultCode == RESULT_OK) {
            vehicle = data!!.getParcelableExtra("VEHICLE_EXTRA")
            loadVehicleTimeline(vehicle)
        } else if (requestCode == 206 && resultCode == RESULT_OK) {
            vehicle = data!!.getParcelableExtra("VEHICLE_EXTRA")
            loadVehicleTimeline(vehicle)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The vehicle sheet is checked first, then the parts sheet. The activity only closes, with the
     * left transition, when neither branch applies.
     */
    override fun onBackPressed() {
        if (selectVehicleBottomSheet.isHiddenOrCollapsed()) {
            selectVehicleBottomSheet.collapse()
        } else if (maintenanceSelectPartsBottomSheet.isShowing) {
            maintenanceSelectPartsBottomSheet.hide()
        } else {
            super.onBackPressed()
            this.transitionFromLeft()
        }
    }

    override fun onResume() {
        super.onResume()
        // tag, set in onCreate, names the tracked screen.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(holder: VehicleListEvent) {
        if (holder.request == fetchMaintenanceItemsEvent) {
            // Hide loading
            binding.loadingView.hide()
            val item = MaintenanceItem(null, null, null, false, holder.vehicles as List<CarPartReview>?)
            maintenanceSelectPartsBottomSheet.maintenanceItem = item
            maintenanceSelectPartsBottomSheet.refresh()
            maintenanceSelectPartsBottomSheet.show()
        }
    }

    @Subscribe
    fun onEvent(event: MaintenanceItemsFailure) {
        if (event.request == fetchMaintenanceItemsEvent) {
            // Hide loading
            binding.loadingView.hide()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(holder: MaintenanceEvent) {
        if (holder.request == fetchMaintenanceDetailEvent) {
            // Hide loading
            binding.loadingView.hide()
            val item = MaintenanceItem(null, null, null, false, holder.maintenanceItem?.items)
            val listAdapter = maintenanceSelectPartsBottomSheet.adapter
            // The loading view hidden above belongs to the activity; from here on binding names
            // the sheet's own binding.
            val binding = maintenanceSelectPartsBottomSheet.dateFieldBinding
            binding.progress.hide()
            binding.list.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

            maintenanceSelectPartsBottomSheet.isLoading = false

            maintenanceSelectPartsBottomSheet.items = item.items
            if (maintenanceSelectPartsBottomSheet.items?.isNotEmpty() == true) {
                // Selections are carried over by id. For each selected part, the first new item
                // with the same id is marked selected, and selected parts with no match are
                // skipped. Example: selected ids 3 and 7 against new ids 1, 3, 5 mark only item 3.
                val selected = maintenanceSelectPartsBottomSheet.selectedItems
                if (selected?.isNotEmpty() == true) {
                    selected.forEach { cp ->
                        val part = maintenanceSelectPartsBottomSheet.items?.firstOrNull { it?.id == cp?.id }
                        part?.selected = true
                    }
                }
            }
            // The adapter is given the list in every case, empty or null included.
            listAdapter?.setItems(maintenanceSelectPartsBottomSheet.items)
            listAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onEvent(event: MaintenanceItemFailure) {
        if (event.request == fetchMaintenanceDetailEvent) {
            // Hide loading
            binding.loadingView.hide()
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: MaintenanceTimelineEvent) {
        val timeline = event.timeline
        if (event.request == fetchMaintenanceTimelineEvent) {
            // Hide loading
            binding.loadingView.hide()
            binding.swipeRefresh.setRefreshing(false)

            val data = timeline?.timeline
            binding.setTimeline(timeline)

            // A missing or empty list sets the binding's refreshing variable to true and disables
            // pull-to-refresh; one entry or more enables it.
            val empty = data.isNullOrEmpty()
            binding.setRefreshing(empty)
            binding.swipeRefresh.isEnabled = !empty

            // The toggle is only ever switched on from here, never off. skipNextChange is set
            // before the check, so the toggle listener can tell this change apart from a tap by
            // the user.
            val alertsEnabled = timeline?.alertsEnabled ?: false
            if (alertsEnabled && !binding.toggle.isChecked) {
                skipNextChange = true
                binding.toggle.isChecked = alertsEnabled
            }
            // This runs after the toggle update and passes null when the reply had no timeline.
            groupAdapter?.setItems(data)
        }
    }

    @Subscribe
    fun onEvent(event: MaintenanceTimelineFailure) {
        if (event.request == fetchMaintenanceTimelineEvent) {
            binding.loadingView.hide()
            // Unlike the other failure handlers, this one also stops the swipe spinner.
            binding.swipeRefresh.isRefreshing = false
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: PollAckEvent) {
        // A saved maintenance refetches the timeline; passing false keeps the loader from being
        // shown again.
        if (event.request == saveMaintenanceEvent) {
            pendingAction = "TIMELINE"
            onConnectivityChanged(false)
        }
    }

    @Subscribe
    fun onEvent(event: AvailabilityFailed) {
        if (event.request == saveMaintenanceEvent) {
            binding.loadingView.hide()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: FlagEvent) {
        if (event.request == saveAlertsMaintenanceEvent) {
            // The loader is hidden for every matching reply, whatever the flag says.
            binding.loadingView.hide()
            // When the alerts save reports flag true while the toggle is on, a notice is shown and
            // the toggle is reset to off. skipNextChange is set first so the reset does not send
            // another save.
            if (event.hasOpenAlertToday && binding.toggle.isChecked) {
                val intent = Intent(this, ConfirmationMessageDialog::class.java)
                intent.putExtra("title", "Em breve!")
                intent.putExtra("description", "Em breve você poderá receber alertas para te avisar quando é a hora para fazer a próxima revisão.<br>😉")
                intent.putExtra("buttonText", getString(R.string.global_got_it_button_title))
                startActivity(intent)

                skipNextChange = true
                binding.toggle.isChecked = false
            }
        }
    }

    @Subscribe
    fun onEvent(event: EmptyFailed) {
        // A failed alerts save flips the toggle back: if the tap turned it on, it is set off, and
        // the other way round. skipNextChange is raised first so this undo is not taken as a tap.
        if (event.request == saveAlertsMaintenanceEvent) {
            binding.loadingView.hide()
            skipNextChange = true
            binding.toggle.isChecked = !binding.toggle.isChecked
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: StartEvent) {
        // A finished delete refetches the timeline without showing the loader again, since the
        // loader shown for the delete is still up.
        if (event.request == deleteMaintenanceItemEvent) {
            pendingAction = "TIMELINE"
            onConnectivityChanged(false)
        }
    }

    @Subscribe
    fun onEvent(event: MaintenanceItemDeleteFailure) {
        // The parts sheet was hidden when the delete started and is not reopened here.
        if (event.request == deleteMaintenanceItemEvent) {
            binding.loadingView.hide()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}
