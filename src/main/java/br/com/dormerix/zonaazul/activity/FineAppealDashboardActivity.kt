/*
 * Lists the fine appeals for a vehicle and can open the terms barrier screen on top of the list.
 * onCreate sets up the toolbar, the recycler and the buttons, and picks the vehicle from the
 * intent or from the session. Each time the screen becomes visible, onStart posts a fresh
 * FineAppealDashboardHolder on the EventBus. The two subscribers act only on results whose request
 * is that same holder instance, so answers to an earlier onStart are dropped. barrierOpened is
 * written to the saved state and read back in onCreate, so the barrier opens at most once, even
 * when the activity is recreated.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BindingRecyclerAdapter
import app.intercom.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.FineAppealDashboard
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import app.databinding.VehicleListBaseBinding
import decoration.SpacingItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.FineAppealDashboardHolder
import app.events.FineAppealDashboardLoaded
import app.events.ScheduleFailure
import layout.SpacerHelper
import session.SessionStore
import app.ui2.BaseActivity
import ui.DashboardClickListener
import app.ui2.ItemClickListener

class FineAppealDashboardActivity : BaseActivity() {
    lateinit var binding: VehicleListBaseBinding
    var adapter: BindingRecyclerAdapter? = null
    var dashboardHolder: FineAppealDashboardHolder? = null
    var dashboard: FineAppealDashboard? = null
    /**
     * Set just before the barrier activity is launched. Its saved-state key "barrierOpened" must
     * match the key read back in onCreate.
     */
    var barrierOpened = false

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("barrierOpened", barrierOpened)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fine_appeal_dashboard)
        setSupportActionBar(binding.appBarHelp.toolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.appBarHelp.titleView.text = getString(R.string.history_detail_fine_appeal_navigation_title)
        binding.appBarHelp.helpButton.setOnClickListener(DashboardClickListener(this, 0))
        AnalyticsLogger.logEvent("FINE_APPEAL", user)
        // Stays hidden until a FineAppealDashboardLoaded result for the current holder arrives and
        // makes it visible.
        binding.container.visibility = View.GONE
        if (savedInstanceState != null) barrierOpened =
            savedInstanceState.getBoolean("barrierOpened", false)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        // An intent without VEHICLE_EXTRA falls back to the vehicle held in SessionStore.
        if (vehicle == null) vehicle = SessionStore.getCurrentVehicle(this)
        adapter = BindingRecyclerAdapter(this, R.layout.item_fine_appeal, 70, null)
        val spacingItemDecoration =
            SpacingItemDecoration(0, 0, 0, AppUtils.dpToPx(15f).toInt(), true)
        binding.vehicleRecycler.addItemDecoration(spacingItemDecoration)
        SpacerHelper.setLinearLayoutManager(binding.vehicleRecycler, 1)
        binding.vehicleRecycler.adapter = adapter
        // Bridges the adapter's click interface to app.ui2.ItemClickListener, building a new
        // listener for each click.
        adapter?.itemClickListener = adapters.ItemClickListener { v, item, position -> ItemClickListener(this, 5).onItemClick(v, item, position) }
        binding.add.setOnClickListener(DashboardClickListener(this, 1))
    }

    override fun onBackPressed() {
        finish()
        transitionFromLeft()
    }

    override fun onStart() {
        super.onStart()
        binding.loadingView.show()
        // A new holder replaces the old one on every start. Because the subscribers compare with
        // ===, a late reply to a previous start no longer matches and is ignored.
        dashboardHolder = FineAppealDashboardHolder()
        EventBus.getDefault().post(dashboardHolder)
    }

    @Subscribe
    fun onEvent(event: ScheduleFailure) {
        if (event.request === dashboardHolder) {
            binding.loadingView.hide()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealDashboardLoaded) {
        if (event.request === dashboardHolder) {
            binding.loadingView.hide()
            dashboard = event.dashboard
            // A null dashboard gives null items. The adapter receives them, and the check below
            // treats them like an empty list, so noResults is shown.
            val fineAppealItems = if (dashboard != null) dashboard!!.items else null
            adapter?.setItems(fineAppealItems)
            binding.noResults.visibility =
                if (fineAppealItems == null || fineAppealItems.isEmpty()) View.VISIBLE else View.GONE
            binding.container.visibility = View.VISIBLE
            // Show the terms barrier only once per screen instance
            if (dashboard?.showTermsOnOpen == true && !barrierOpened) {
                barrierOpened = true
                val intent = Intent(this, FineAppealBarrierActivity::class.java)
                intent.putExtra("VEHICLE_EXTRA", vehicle)
                intent.putExtra("fineAppealDashboard", dashboard)
                startActivityForResult(intent, 1)
                transitionFromTop()
            }
        }
    }
}
