/*
 * Shows a dashboard's pending profile-data requirement for a vehicle and sends the user to the
 * screen that meets it. The vehicle and dashboard arrive as extras in onCreate. The submit and
 * retry buttons route by requirement type to the vehicle register, model/year/version or
 * social-account screens. When one of those returns a result, or a vehicle is picked in the bottom
 * sheet, onConnectivityChanged posts a new VehicleDebitKey on EventBus and keeps it as
 * pendingRequest. The onEvent handlers act only on replies that carry that same object: a
 * dashboard that still names a requirement keeps the screen open, otherwise the card is handled
 * and the activity closes.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import app.databinding.DashboardVehicleBinding
import app.events.DashboardDebitFailure
import app.events.DashboardEvent
import app.events.VehicleDebitKey
import session.SessionStore
import app.ui2.ActivityDispatcher
import app.ui2.UserBaseActivity

class ProfileDataRequirementActivity : UserBaseActivity() {
    /**
     * Set in onCreate; the loading and vehicle setters used by the other methods assume onCreate
     * has already run.
     */
    lateinit var binding: DashboardVehicleBinding

    private lateinit var selectVehicleBottomSheet: SelectVehicleBottomSheet

    // The screen's vehicle is BaseActivity.vehicle, which handleDashboardCard reads as well.
    private var dashboard: Dashboard? = null

    /**
     * Holds the last request posted. Replies are matched to it by reference, so a reply to any
     * earlier request is dropped.
     */
    private var pendingRequest : VehicleDebitKey? = null

    override fun onBeforeLogin() {
        // runOnUiThread keeps the binding update on the main thread, whatever thread the caller is
        // on.
        runOnUiThread {
            binding.setLoading(true)
        }
    }

    override fun onRequestFinished() {
        runOnUiThread {
            binding.setLoading(false)
        }
    }

    public override fun onConnectivityChanged(connected: Boolean) {
        // The connected flag is never read. With no dashboard id there is nothing to reload.
        if (dashboard?.id == null) return

        if (vehicle == null)
            vehicle = SessionStore.getSelectedVehicle(this@ProfileDataRequirementActivity)

        // With no vehicle in the activity or in the session there is nothing to request, so the
        // screen closes.
        vehicle ?: kotlin.run {
            finish()
            return
        }

        onBeforeLogin()
        val data = VehicleDebitRequest(vehicle?.registrationPlate, vehicle?.renavam, vehicle?.ownersDocument, vehicle?.state)
        // Each call builds a new key that replaces pendingRequest, so only the newest reload's
        // reply is acted on.
        pendingRequest = VehicleDebitKey(dashboard?.id!!, data)
        EventBus.getDefault().post(pendingRequest)
    }

    private fun openRequirementScreen() {
        var intent: Intent? = null
        // A null dashboard or type matches no branch, and VEHICLE_REGISTRATION_CODE does nothing,
        // so in those cases the buttons have no effect.
        when(dashboard?.profileDataRequirement?.type) {
            "VEHICLE_REGISTER" -> {
                openVehicleRegister()
            }
            "VEHICLE_MODEL_YEAR_VERSION" -> {
                val currentVehicle = vehicle ?: SessionStore.getSelectedVehicle(this@ProfileDataRequirementActivity)

                currentVehicle?.run {
                    // Opens the first step whose vehicle information is still missing
                    intent = if (model == null)
                        Intent(this@ProfileDataRequirementActivity, VehicleSearchModelActivity::class.java).apply {
                            putExtra("SEARCH_VEHICLE_MODEL", false)
                        }
                    else if (year == null || (year ?: 0) < 0)
                        Intent(this@ProfileDataRequirementActivity, VehicleModelYearActivity::class.java)
                    else if (version == null)
                        Intent(this@ProfileDataRequirementActivity, VehicleModelVersionActivity::class.java)
                    else null

                    intent?.run {
                        putExtra("PENDING_VEHICLE_INFO", true)
                        putExtra("VEHICLE_EXTRA", currentVehicle)
                        putExtra("DASHBOARD_EXTRA", dashboard)
                        // 938 is one of the request codes that onActivityResult treats as success
                        // and reloads on.
                        startActivityForResult(this, 938)
                    }
                }

                return
            }
            "USER_REGISTER" -> {
                // The dashboard id is stored under the tracking key before the social-account
                // screen opens.
                AppUtils.savePreference(this, "PREFS_UTILS", "DASHBOARD_ID_TRACKING", dashboard?.id)
                showSocialAccounts()
            }
            "VEHICLE_REGISTRATION_CODE" -> { }
        }

    }

    /** Shows the stored vehicle picked in the sheet and reloads the dashboard for it. */
    fun loadVehicle(id: Long?) {
        // If the id is not found among the stored vehicles, vehicle becomes null. The reload then
        // falls back to the session's selected vehicle, or closes the screen.
        vehicle = SessionStore.findVehicle(id, "id")
        binding.setVehicle(vehicle)
        updateForm(true)
    }

    /** With no vehicle left to pick, the user is sent to register one. */
    fun onVehicleMissing() {
        openVehicleRegister()
    }

    /** Reloads the dashboard for the shown vehicle when [reload] is set. */
    fun updateForm(reload: Boolean) {
        if (reload) onConnectivityChanged(true)
    }

    override fun openMainIfNeeded() {
        onConnectivityChanged(true)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((requestCode == 938 ||
                requestCode == 205 ||
                requestCode == 206) &&
            resultCode == RESULT_OK) {

            // A result without the extra sets vehicle to null, so the reload falls back to the
            // session's selected vehicle.
            vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
            binding.setVehicle(vehicle)

            onConnectivityChanged(true)

        } else if (resultCode == 5) {
            setResult(5, data)
            finish()
        } else if (requestCode == 601 && resultCode == RESULT_OK) {
            onConnectivityChanged(true)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        transitionFadeIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_data_requirement)

        // Padding the bottom by the navigation bar height keeps the content clear of it.
        val paddingBottom = AppUtils.getNavigationBarHeight(this)
        binding.container.setPadding(0,0,0,paddingBottom)

        setSupportActionBar(binding.appBar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        dashboard = intent.getParcelableExtra("DASHBOARD_EXTRA")
        // Only a USER_REGISTER requirement starts with loading on. A null type compares unequal.
        val isRegister = dashboard?.profileDataRequirement?.type.equals("USER_REGISTER", false)

        binding.appBar.setTitleText(dashboard?.profileDataRequirement?.title)

        binding.setLoading(isRegister)
        binding.setVehicle(vehicle)
        binding.setDashboard(dashboard)
        selectVehicleBottomSheet = binding.bottomSheet
        selectVehicleBottomSheet.run {
            activity = this@ProfileDataRequirementActivity
            eventListener = ActivityDispatcher(this@ProfileDataRequirementActivity, 6)
        }

        // Click listeners
        binding.coordinator.setOnClickListener {
            finishAfterTransition()
        }

        binding.emptyState.retryButton.setOnClickListener {
            openRequirementScreen()
        }

        binding.content.submitButton.setOnClickListener {
            openRequirementScreen()
        }

        binding.emptyState.emptyText.setOnClickListener {
            binding.bottomSheet.showVehicles()
        }

        binding.content.messageText.setOnClickListener {
            binding.bottomSheet.showVehicles()
        }

    }

    @Subscribe
    fun onEvent(event: DashboardEvent) {
        if (event.request !== pendingRequest) return

        dashboard = event.dashboard
        // If the returned dashboard still names a requirement type, the screen stays open: loading
        // stops, and the new dashboard is kept for the next button press.
        dashboard?.profileDataRequirement?.type?.let {
            onRequestFinished()
            return
        }

        // With no requirement left, the card is handled and the screen closes.
        handleDashboardCard(dashboard)
        finishAfterTransition()
    }

    @Subscribe
    fun onEvent(event: DashboardDebitFailure) {
        // Failures for other requests are ignored. For the current request, the spinner stops
        // before the shared error handling runs.
        if (event.request === pendingRequest) {
            onRequestFinished()
            handleRequestError(event)
        }
    }

}
