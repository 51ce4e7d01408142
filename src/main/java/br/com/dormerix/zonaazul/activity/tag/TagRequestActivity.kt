/*
 * Runs a multi-step tag request flow in Compose, with one TagCheckoutViewModel behind every
 * screen. A nav host shows the personal info, vehicle, address and recharge screens, and the
 * vehicle screen is left out when a replace reason is passed. Intent extras set the flags that
 * decide which steps exist and what the checkout receives, so onCreate must read them before it
 * fills steps. Each screen's continue callback calls navigateBack, which picks the next route or,
 * after the address, opens the promo sheet or starts TagCheckoutActivity. loadState mirrors the
 * back stack into the view model, and a successful checkout finishes this activity with RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.insurer.assistance.ActivityViewModelFactory
import app.analytics.AnalyticsTracker
import app.ui2.BaseActivity
import app.ui3.LoadingViewCompose
import app.ui3.ProgressBarLabel
import app.ui3.ToolBar
import navhost.CustomNavHost
import navigation.AccountTabItem
import session.SessionStore
import app.tag.ui.AddressTagUser
import app.tag.ui.FormAddressTagUser
import app.tag.ui.FormRegisterTagUser
import app.tag.ui.RechargeOptionsTagUser
import app.tag.ui.SelectPromoTag
import app.tag.ui.SelectVehicleTagUser
import tagrequest.TagRequestSheet
import app.state.CheckoutStep
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import app.state.VehicleTagType
import app.state.FormState
import app.theme.AppColors
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import com.google.gson.Gson
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch

class TagRequestActivity : BaseActivity() {
    /**
     * Copied from the dashboard extra in onCreate (false when the extra is missing) and only
     * forwarded to the checkout intent.
     */
    private var automaticRechargeEnabled: Boolean = false
    /**
     * Id of the dashboard's rejected billing configuration; null when there is none or no
     * dashboard was passed. It is sent to the checkout as it stands.
     */
    private var billingConfigurationId: Long? = null
    val viewModel by viewModels<TagCheckoutViewModel> { ActivityViewModelFactory(this, 16) }

    /**
     * Non-null means a tag replacement. It drops the Vehicles step, makes PersonalInfo jump
     * straight to Address, and is written into the form state and the checkout intent.
     */
    private var replaceReason: String? = null

    /**
     * When true, leaving the Address step shows the PROMO sheet first, and its callback starts the
     * checkout; otherwise the checkout starts at once.
     */
    private var earlyRechargeStepEnabled: Boolean = false

    private var termsUrl: String? = null

    /**
     * Set inside setContent, so it is only usable once the first composition has run; the sheet
     * callbacks use it to animate the sheet closed.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Assigned during composition, after onCreate returns; loadState waits for it and the back
     * callback reads it.
     */
    lateinit var navController: NavHostController

    var keyboardController: SoftwareKeyboardController? = null

    val selectedVehicle: MutableState<Vehicle?> = mutableStateOf(null)

    val loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Subtracted from steps.size to get the total shown by the progress label. For example, 4
     * steps minus 1 gives a total of 3.
     */
    val currentStep: MutableIntState = mutableIntStateOf(1)

    /**
     * Snapshot state, so the nav host picks up the routes added after setContent in onCreate.
     */
    val steps: SnapshotStateList<AccountTabItem> = mutableStateListOf()

    /**
     * Shows the modal sheet when true; sheetType decides whether it holds the address form or the
     * promo picker.
     */
    val bottomSheetVisible: MutableState<Boolean> = mutableStateOf(false)

    private val sheetType: MutableState<TagRequestSheet?> = mutableStateOf(null)

    private val selectedIndex: MutableState<Int> = mutableStateOf(0)

    private val checkoutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a successful checkout is passed back to this activity's caller, tagged with its own
        // request code; any other result leaves the user in the flow.
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent().putExtra("REQUEST_CODE", 371))
            finish()
        }
    }

    // Moves the flow on to the step that follows the current route
    fun navigateBack() {
        navController.currentBackStackEntry?.destination?.route?.let { route ->
            when {
                // Without the Vehicles step, which is not registered during a replacement,
                // PersonalInfo must skip to Address.
                route == CheckoutStep.PersonalInfo.value -> {
                    navController.navigate(
                        route = if (replaceReason != null) CheckoutStep.Address.value else CheckoutStep.Vehicles.value
                    ) {
                    }
                }
                route == CheckoutStep.Vehicles.value -> {
                    navController.navigate(
                        route = CheckoutStep.Address.value
                    ) {
                    }
                }
                // Address is the last step this method navigates from. It never routes to
                // Recharge; it hands off to the promo sheet or to the checkout.
                route == CheckoutStep.Address.value -> {
                    currentStep.intValue = 1

                    if (earlyRechargeStepEnabled) {
                        sheetType.value = TagRequestSheet.PROMO
                        bottomSheetVisible.value = true
                    } else {
                        startCheckout()
                    }
                }
            }
        }
    }

    /**
     * The form's replaceReason is written again just before the params are built, so both bodies
     * carry the current value.
     */
    fun startCheckout() {
        val intent = Intent(this@TagRequestActivity, TagCheckoutActivity::class.java)
        intent.putExtra("REQUEST_CODE", 101)

        viewModel.setFieldValue(replaceReason.orEmpty(), FormState::replaceReason)
        val gson = Gson()
        // Each params object is serialised to JSON and read back as a TagCheckoutBody, which
        // copies the fields whose JSON names match into the model that is put into the intent. Two
        // bodies are built, from buildRequestParams(true) and buildRequestParams(false).
        val body = gson.fromJson(
            gson.toJson(viewModel.buildRequestParams(true)),
            TagCheckoutBody::class.java
        )
        val checkoutBody = gson.fromJson(
            gson.toJson(viewModel.buildRequestParams(false)),
            TagCheckoutBody::class.java
        )
        intent.putExtra("tagRequestBody", body)
        intent.putExtra("tagCheckoutBody", checkoutBody)
        intent.putExtra("termsUrl", termsUrl)
        intent.putExtra("billingConfigurationId", billingConfigurationId)
        intent.putExtra("automaticRechargeEnabled", automaticRechargeEnabled)
        intent.putExtra("REPLACE_REASON", replaceReason)
        // Launched through checkoutLauncher, so its result reaches the callback above rather than
        // onActivityResult.
        checkoutLauncher.launch(intent)
        applyOpenTransition()
    }

    /**
     * A null vehicle clears the selection and reloads the list with no selected id. The id is only
     * saved to preferences when a vehicle is present.
     */
    fun onVehicleSelected(vehicle: Vehicle?) {
        selectedVehicle.value = vehicle
        viewModel.selectVehicle(vehicle = vehicle, loadDetails = false, force = false)
        viewModel.loadVehicles(selectedId = vehicle?.id)

        selectedVehicle.value?.let { AppUtils.putLongPref(this, "VEHICLE_SELECTED_ID", it.id) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var intent: Intent? = data
        // A resultCode of -1 is Activity.RESULT_OK. Requests 205 and 206 are handled the same way:
        // the returned vehicle becomes the selection.
        if (requestCode == 205 && resultCode == -1) {
            // The class loader lets the Vehicle parcelable be unmarshalled from the extras.
            intent?.setExtrasClassLoader(Vehicle::class.java.classLoader)
            // From API 33 the typed getParcelableExtra overload is used; older versions fall back
            // to the untyped one.
            selectedVehicle.value = if (Build.VERSION.SDK_INT >= 33) intent?.getParcelableExtra(
                "VEHICLE_EXTRA",
                Vehicle::class.java
            ) else intent?.getParcelableExtra("VEHICLE_EXTRA")
            onVehicleSelected(selectedVehicle.value)
            return
        }
        if (requestCode == 206 && resultCode == -1) {
            intent?.setExtrasClassLoader(Vehicle::class.java.classLoader)
            selectedVehicle.value = if (Build.VERSION.SDK_INT >= 33) intent?.getParcelableExtra(
                "VEHICLE_EXTRA",
                Vehicle::class.java
            ) else intent?.getParcelableExtra("VEHICLE_EXTRA")
            onVehicleSelected(selectedVehicle.value)
            return
        }
        // Results with other request codes, or that were not successful, go to the default
        // handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        val origin = intent.getStringExtra("ORIGIN")
        replaceReason = intent.getStringExtra("REPLACE_REASON")

        // The dashboard extra is optional. When it is absent, the flags below default to false and
        // the URL and billing id stay null.
        val dashboard = intent.let { getIntent ->
            getIntent.setExtrasClassLoader(ZalreLorDashboard::class.java.classLoader)
            if (Build.VERSION.SDK_INT >= 33) {
                getIntent.getParcelableExtra(
                    "DASHBOARD_EXTRA",
                    ZalreLorDashboard::class.java
                )
            } else {
                getIntent.getParcelableExtra<ZalreLorDashboard>("DASHBOARD_EXTRA")
            }
        }

        termsUrl = dashboard?.termsUrl
        earlyRechargeStepEnabled = dashboard?.earlyRechargeStepEnabled ?: false
        automaticRechargeEnabled = dashboard?.automaticRechargeEnabled ?: false
        billingConfigurationId = dashboard?.rejectedBillingConfiguration?.id

        // The session's current vehicle is preselected with details loaded, before any screen is
        // shown.
        val currentVehicle = SessionStore.getCurrentVehicle(this)
        viewModel.selectVehicle(vehicle = currentVehicle, loadDetails = true, force = false)

        viewModel.viewModelScope.launch {
            viewModel.loadState()
        }

        // When no ORIGIN extra is passed, the origin falls back to the tag request type.
        viewModel.setFieldValue(origin ?: VehicleTagType.TAG_REQUEST.value, FormState::origin)

        // In a replacement there is no vehicle step, so the session vehicle is toggled here, with
        // replaceOldest set.
        if (replaceReason != null) {
            viewModel.toggleVehicle(vehicle = currentVehicle, replaceOldest = true)
        }

        viewModel.setFieldValue(replaceReason.orEmpty(), FormState::replaceReason)

        setContent {
            val uiState = viewModel.state.collectAsState()
            navController = rememberNavController()
            coroutineScope = rememberCoroutineScope()
            keyboardController = LocalSoftwareKeyboardController.current
            val isDarkTheme = isSystemInDarkTheme()
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

            // Keyed on Unit, so it runs once per composition lifetime. It hides the keyboard on
            // every back-stack change, so it does not stay open on the next step.
            LaunchedEffect(Unit) {
                navController.currentBackStackEntryFlow.collect {
                    keyboardController?.hide()
                }
            }

            Scaffold(
                topBar = {
                    ToolBar(
                        stringResource(R.string.zul_toll_subscribe),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        action = "HELP",
                        onActionClick = { openHelpCenter("TAG_TOLL", null) }
                    )
                },
                backgroundColor = Color.Transparent
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .clipToBounds()
                ) {
                    Column {
                        // The current position is the screen's index plus one and the total is
                        // steps.size - currentStep. With no replace reason that is 4 - 1 = 3, so
                        // Address (index 2) reads 3 of 3; in a replacement, Address (index 1)
                        // reads 2 of 2.
                        ProgressBarLabel(
                            Modifier
                                .padding(top = 10.dp)
                                .padding(horizontal = 20.dp),
                            uiState.value.currentScreen.index + 1,
                            steps.size - currentStep.intValue,
                            AppColors.ProgressActive,
                            AppTheme.colors.progressBackground,
                            uiState.value.currentScreen.title
                        )
                        CustomNavHost(
                            Modifier.fillMaxSize(),
                            navController,
                            steps,
                            startDestination = CheckoutStep.PersonalInfo.value,
                            values = PaddingValues(0.dp)
                        )
                    }
                }

                // Dismissal hides the sheet state and clears the flag, so the sheet leaves the
                // composition. Drag gestures and the handle are off, so only the callbacks below
                // close it.
                if (bottomSheetVisible.value) {
                    ModalBottomSheet(
                        onDismissRequest = {
                            coroutineScope.launch { sheetState.hide() }
                            bottomSheetVisible.value = false
                        },
                        sheetState = sheetState,
                        sheetGesturesEnabled = false,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                        containerColor = Color.Transparent,
                        dragHandle = null,
                        properties = ModalBottomSheetProperties(!isDarkTheme, !isDarkTheme)
                    ) {
                        when (sheetType.value) {
                            TagRequestSheet.ADDRESS -> {
                                FormAddressTagUser(
                                    viewModel,
                                    paddingValues,
                                    true,
                                    uiState.value.state is LoadingState
                                ) {
                                    coroutineScope.launch { sheetState.hide() }
                                    bottomSheetVisible.value = false
                                }
                            }
                            TagRequestSheet.PROMO -> {
                                // This runs each time the PROMO branch composes. It also
                                // overwrites the inherited tag, which onResume then reports.
                                tag = AnalyticsTracker.resolveScreenName(
                                    null,
                                    R.string.screen_toll_tag_request_type,
                                    this@TagRequestActivity
                                )
                                AnalyticsTracker.getInstance(this@TagRequestActivity)
                                    .trackScreen(this@TagRequestActivity, tag)
                                // Choosing a promo closes the sheet and starts the checkout,
                                // finishing the step that navigateBack deferred.
                                SelectPromoTag(viewModel) {
                                    coroutineScope.launch { sheetState.hide() }
                                    bottomSheetVisible.value = false
                                    startCheckout()
                                }
                            }
                            else -> {}
                        }
                    }
                }

                // Recomputed on every recomposition from the view model's state, so the loading
                // overlay follows LoadingState.
                loading.value = uiState.value.state is LoadingState
                LoadingViewCompose(loading)
            }
        }

        // The order of these additions is the order of the routes given to the nav host.
        // PersonalInfo is always first, and it is also the start destination.
        steps += AccountTabItem(
            route = CheckoutStep.PersonalInfo.value,
            content = { padding ->
                FormRegisterTagUser(viewModel, padding) { navigateBack() }
            },
            null,
            false
        )

        if (replaceReason == null) {
            steps += AccountTabItem(
                route = CheckoutStep.Vehicles.value,
                content = { padding ->
                    SelectVehicleTagUser(viewModel, padding) { route ->
                        // "NEW_VEHICLE" registers a vehicle (its result comes back as 205), null moves on
                        if (route == null) navigateBack() else openVehicleRegister()
                    }
                },
                null,
                true
            )
        }

        // Sets Address's position on the enum entry itself, because the Vehicles step before it
        // may be missing; the progress label reads this index.
        CheckoutStep.Address.index = if (replaceReason == null) 2 else 1

        steps += AccountTabItem(
            route = CheckoutStep.Address.value,
            content = { padding ->
                AddressTagUser(viewModel, padding, selectedIndex.value) { route ->
                    // "NEW_ADDRESS" opens the address form as a sheet, null moves on
                    if (route == null) {
                        navigateBack()
                    } else {
                        sheetType.value = TagRequestSheet.ADDRESS
                        bottomSheetVisible.value = true
                    }
                }
            },
            null,
            true
        )

        steps += AccountTabItem(
            route = CheckoutStep.Recharge.value,
            content = { padding ->
                RechargeOptionsTagUser(viewModel, padding)
            },
            null,
            true
        )

        // The activity's own loadState, not the view model's. It waits for composition to create
        // navController before it follows the back stack.
        lifecycleScope.launch {
            this@TagRequestActivity.loadState()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the first step, the callback disables itself before calling onBackPressed, so
                // the dispatcher falls through to the default handling instead of calling this
                // callback again. It then re-enables itself. On later steps the nav stack is
                // popped.
                if (navController.previousBackStackEntry == null) {
                    isEnabled = false
                    onBackPressed()
                    isEnabled = true
                } else {
                    navController.popBackStack()
                }
            }
        })
    }

    /**
     * Follows the nav host once it exists: the step shown becomes the view model's current step,
     * which drives the progress label and the button state.
     */
    private suspend fun loadState() {
        // awaitFrame suspends until the next frame, so the loop waits for setContent to assign
        // navController. Reading a lateinit property before it is set would throw.
        while (!::navController.isInitialized) awaitFrame()
        // Routes that match no CheckoutStep are ignored. Collection lasts until lifecycleScope is
        // cancelled.
        navController.currentBackStackEntryFlow.collect { entry ->
            CheckoutStep.values().firstOrNull { it.value == entry.destination.route }?.let { viewModel.setScreen(it) }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reports the current tag each time the activity resumes, including the promo screen name
        // once that sheet has been shown.
        AnalyticsTracker.getInstance(this@TagRequestActivity).trackScreen(this, tag)
    }
}
