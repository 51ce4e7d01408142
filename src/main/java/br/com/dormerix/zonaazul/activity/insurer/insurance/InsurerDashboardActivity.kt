/*
 * Shows the insurer dashboard in Compose and sends the user to the quotation, saved-insurer,
 * vehicle-search and inform screens, then reacts to what they return. onCreate seeds the view
 * model with session vehicle data, turns the "path" extra into one-shot flags, and sets up the
 * content plus two collectors on the view model's state and events. Each child screen is started
 * through resultLauncher with a REQUEST_CODE extra, and the code in the returned data picks the
 * handling: usually setFlag(true), or auto-open flags that the state collector uses once content
 * is loaded. An interrupted quotation posts a chat key on EventBus, and both onEvent handlers act
 * only on events carrying that same key.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import dashboard.InsurerDashboardView
import app.analytics2.DialogFactory
import app.events.InformChatRequestedEvent
import app.events.InsuranceChatRequestFailure
import app.events.StringPair
import insurer.ChatRequestedAction
import app.insurance.form.InsurerDashboardViewModel
import app.insurance.form.LoadingStatus
import app.insurer.assistance.ActivityViewModelFactory
import app.account.handlers.ActivityFlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.intercom.AnalyticsLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import app.theme.AppTheme

class InsurerDashboardActivity : BaseActivity() {

    /**
     * Both lateinit fields are assigned only inside the setContent block, so reading them before
     * the first composition throws UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var modalBottomSheetState: ModalBottomSheetState

    private val viewModel: InsurerDashboardViewModel by viewModels { ActivityViewModelFactory(this, 3) }
    /**
     * Held as Compose state so the dashboard content reads it; it is filled from SessionStore in
     * onCreate before setContent runs.
     */
    private val vehicleListState = mutableStateOf<List<Vehicle>?>(null)

    /**
     * Set only when a quotation returns with processInterruption. The EventBus handlers compare
     * incoming requests with it using ==, so events for other keys are ignored.
     */
    private var chatKey: StringPair? = null

    var firstLoad = false
    var startQuotation = false
    var autoOpenPolicyUpload = false
    /**
     * Set from a returning screen's result and cleared by the state collector before it opens the
     * quotation, so each request opens it at most once.
     */
    private var autoOpenNewQuote = false
    var autoOpenSavedInsurer = false

    var journeyVersion: String? = null

    /**
     * Sent with every screenView in onResume. The journey_version entry is an empty string when no
     * journey version is stored in preferences.
     */
    private val tagStatus = hashMapOf<String?, String?>()

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val bundle = result.data
        // The branch depends on the REQUEST_CODE extra in the returned data, not on the launching
        // intent. If the result has no data, requestCode is null and no branch runs.
        val requestCode = bundle?.getIntExtra("REQUEST_CODE", -1)
        when (requestCode) {
            REQUEST_VEHICLE_SEARCH -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used; older
                    // devices use the deprecated untyped one.
                    val selectedVehicle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle?.getParcelableExtra("MODEL_EXTRA", VehicleModelValue::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle?.getParcelableExtra("MODEL_EXTRA")
                    }
                    viewModel.selectVehicle(selectedVehicle)
                    openQuotation()
                }
            }

            130, REQUEST_SAVED_INSURER, REQUEST_INFORM -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // The comparison with true turns a missing bundle or extra into false, so only
                    // an explicit true schedules an auto-open.
                    autoOpenNewQuote = bundle?.getBooleanExtra("autoOpenNewQuote", false) == true
                    autoOpenSavedInsurer = bundle?.getBooleanExtra("autoOpenSavedInsurer", false) == true
                    viewModel.setFlag(true)
                }
            }

            REQUEST_QUOTE -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A true processInterruption starts the chat path instead of calling setFlag.
                    // Any other outcome, including a cancelled result, calls setFlag(true).
                    val reviewRequested = bundle?.getBooleanExtra("processInterruption", false) == true
                    if (reviewRequested) {
                        viewModel.dispatch(LoadingStatus)
                        val vehicle = viewModel.uiState.value.vehicle
                        // The key pairs the vehicle's plate from uiState.vehicle with a remote
                        // config value. The same object is kept in chatKey and posted, so the
                        // matching response events can be recognised.
                        chatKey = StringPair(
                            vehicle?.registrationPlate,
                            AppUtils.getConfigString("insurance_chat_experiment_id"),
                        )
                        EventBus.getDefault().post(chatKey)
                    } else {
                        viewModel.setFlag(true)
                    }
                } else {
                    viewModel.setFlag(true)
                }
            }

            REQUEST_INSURANCE_POLICY_UPLOAD -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.setFlag(true)
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val currentVehicle = SessionStore.currentVehicle(this)
        vehicleListState.value = SessionStore.vehicleList(null)
        viewModel.mutableUiState.update { it.copy(vehicle = currentVehicle) }

        // Each flag is a substring test, so one path can set several. For example, "current-start"
        // sets firstLoad and startQuotation but not autoOpenPolicyUpload. A null path leaves all
        // three false.
        intent.getStringExtra("path").let { path ->
            autoOpenPolicyUpload = path?.contains("policy-upload") == true
            firstLoad = path?.contains("current") == true
            startQuotation = path?.contains("start") == true
        }

        journeyVersion = AppUtils.getPrefs(this, "PREFS_UTILS")
            .getString("INSURANCE_JOURNEY_VERSION", null)
        tagStatus["journey_version"] = journeyVersion ?: ""
        tag = AnalyticsTracker.create(
            "start",
            R.string.screen_insurance_quote,
            this,
        )

        // The user is fetched from SessionStore only when the base class has none, before it is
        // passed to AnalyticsLogger.
        if (user == null) {
            user = SessionStore.currentUser()
        }
        AnalyticsLogger.updateUser("INSURANCE", user)

        setContent {
            coroutineScope = rememberCoroutineScope()
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
            )

            val stateFlow by viewModel.uiState.collectAsState()

            ScreenWithModalBottomSheet(
                modalBottomSheetState,
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        title = stateFlow.content?.title ?: stringResource(R.string.insurer_landing_title),
                        onBackClick = { finish() },
                        action = "HELP",
                        onActionClick = { },
                    )
                },
                sheetContent = {},
                content = {
                    InsurerDashboardView(
                        state = stateFlow,
                        userVehicles = vehicleListState.value,
                        onVehicleLiquidated = { openSavedInsurer() },
                        onQuotationRequested = {
                            viewModel.selectVehicle(null)
                            openQuotation()
                        },
                        onNotifyMeRequested = { journey ->
                            viewModel.notifyMeWhenAvailable(
                                vehicle = journey?.vehicle,
                                cepLocation = journey?.cepLocation,
                            )
                        },
                        onPolicyUploadRequested = {
                            autoOpenPolicyUpload = true
                            openSavedInsurer()
                        },
                        onGuideRequested = { },
                    )
                },
            )
        }

        // This runs once per onCreate and is then cleared. If content has no vehicle yet and
        // startQuotation is true, openQuotation skips the warning dialog and resets
        // startQuotation.
        if (firstLoad) {
            // Selects a VehicleModelValue built only from null, empty-string, zero and false
            // arguments before attempting the quotation.
            viewModel.selectVehicle(VehicleModelValue(null, null, "", 0, 0, false, "", "", "", ""))
            openQuotation()
            firstLoad = false
        }

        // Reopens the screen requested by a returning activity once the dashboard is loaded
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (state.content != null) {
                    // A pending new quote wins over a pending saved-insurer opening. Each flag is
                    // cleared before navigating, so later state emissions do not open the screen
                    // again.
                    if (autoOpenNewQuote) {
                        autoOpenNewQuote = false
                        openQuotation()
                    } else if (autoOpenSavedInsurer) {
                        autoOpenSavedInsurer = false
                        openSavedInsurer()
                    }
                }
            }
        }

        // Load outcomes: a failure is shown, a loaded dashboard may open the saved insurer or a
        // quotation (ActivityFlowCollector kind 3).
        lifecycleScope.launch {
            viewModel.events.collect(ActivityFlowCollector(this@InsurerDashboardActivity, 3))
        }

        // Back presses close the activity directly, the same as the toolbar's back action.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen view on every resume, not only on the first, using the tag built in
        // onCreate.
        AnalyticsTracker.get(this).screenView(this, tag, tagStatus)
    }

    fun openVehicleModelSearch(model: String?) {
        val intent = Intent(this, InsurerQuoteSearchVehicleModelActivity::class.java)
        intent.putExtra("MODEL_QUERY", model)
        // The search screen must return this code in its result data for resultLauncher to apply
        // the chosen model and continue to openQuotation.
        intent.putExtra("REQUEST_CODE", REQUEST_VEHICLE_SEARCH)
        resultLauncher.launch(intent)
        transitionFromTop()
    }

    fun openQuotation() {
        val analyticsBundle = Bundle().apply {
            putString("journey_version", journeyVersion ?: "")
        }
        // The start_quotation event is logged on every call, even when no quotation screen is
        // opened afterwards.
        AnalyticsTracker.get(this).logEvent(analyticsBundle, "start_quotation")

        // The vehicle is read from uiState.content, not from the uiState.vehicle set in onCreate.
        val vehicle = viewModel.uiState.value.content?.vehicle
        // With no vehicle and no start request, a warning is shown and the activity finishes when
        // it is dismissed. startQuotation is reset in both branches, so only the first attempt
        // made from a "start" path skips the dialog.
        if (vehicle == null) {
            if (!startQuotation) {
                val dialog = DialogFactory.createOverlayView(this, null)
                dialog.showTimedMessage(
                    null,
                    "Preencha os dados do veículo corretamente",
                    0L,
                    "WARNING",
                )
                dialog.setOnDismissListener {
                    finish()
                }
            }
            startQuotation = false
        } else {
            startQuotation = false
            val intent = Intent(this, InsurerQuoteActivity::class.java)
            intent.putExtra("vehicleModelValue", viewModel.uiState.value.content?.vehicle)
            intent.putExtra("REQUEST_CODE", REQUEST_QUOTE)
            resultLauncher.launch(intent)
            transitionFromRight()
        }
    }

    fun openSavedInsurer() {
        val intent = Intent(this, InsurerSavedActivity::class.java)
        // autoOpenPolicyUpload is passed as currently set and then reset, so it applies to this
        // opening only.
        intent.putExtra("autoOpenPolicyUpload", autoOpenPolicyUpload)
        autoOpenPolicyUpload = false
        intent.putExtra("REQUEST_CODE", REQUEST_SAVED_INSURER)
        resultLauncher.launch(intent)
        transitionFromRight()
    }

    /**
     * Runs for chat responses delivered on EventBus. Only a response for the current chatKey
     * dispatches ChatRequestedAction and opens the inform screen, whose result comes back under
     * REQUEST_INFORM.
     */
    @Subscribe
    fun onEvent(insuranceChatRequestedEvent: InformChatRequestedEvent) {
        val eventKey = insuranceChatRequestedEvent.request
        if (eventKey == chatKey) {
            viewModel.dispatch(ChatRequestedAction)
            val intent = Intent(this, InsurerInformLandingActivity::class.java)
            intent.putExtra("inform", insuranceChatRequestedEvent.insuranceChatRequested)
            intent.putExtra("REQUEST_CODE", REQUEST_INFORM)
            resultLauncher.launch(intent)
            transitionFromRight()
        }
    }

    @Subscribe
    fun onEvent(requestError31: InsuranceChatRequestFailure) {
        // A failure for the current key also dispatches ChatRequestedAction, then shows the error
        // with REQUEST_NOTIFY_ME and the screen tag.
        if (requestError31.request == chatKey) {
            viewModel.dispatch(ChatRequestedAction)
            DialogUtils.showError(
                this,
                requestError31,
                REQUEST_NOTIFY_ME,
                tag,
            )
        }
    }

    /**
     * All codes are distinct, and all but REQUEST_NOTIFY_ME are matched in resultLauncher.
     * REQUEST_NOTIFY_ME is passed only to DialogUtils.showError. The literal 130 in resultLauncher
     * is handled like REQUEST_SAVED_INSURER and REQUEST_INFORM.
     */
    private companion object {
        private const val REQUEST_VEHICLE_SEARCH = 132
        private const val REQUEST_QUOTE = 320
        private const val REQUEST_SAVED_INSURER = 131
        private const val REQUEST_INSURANCE_POLICY_UPLOAD = 321
        private const val REQUEST_INFORM = 125
        private const val REQUEST_NOTIFY_ME = 1
    }
}
