/*
 * Collects a new vehicle in a Compose form and saves it through the EventBus. The form state lives
 * in VehicleFormViewModel. Rows of the model form go to openStep, which shows a picker sheet for
 * type, year or version, fetching years or versions first when needed, or opens the model search,
 * whose result comes back through searchLauncher into loadVehicle. Each request is kept in a
 * field, and each reply handler acts only on the reply to its request. Saving posts a
 * VehicleHolder; the sticky VehicleEvent reply stores the vehicle and then continues to the next
 * flow, to post-register, or back to the caller with RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity.vehicle

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.VehicleTypesRequest
import app.events.VehicleVersionsFailure
import app.events.VehicleTypesFailure
import app.events.ErrorEventWithMessage
import app.events.ItemsEvent2
import app.events.VehicleVersionsEvent
import app.events.VehicleModelLookupFailure
import app.events.VehicleEvent
import app.events.VehicleHolder
import app.events.VehicleVersionsRequest
import app.state.SearchCoroutine
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.HtmlText
import app.ui3.KeyboardState
import app.ui3.LoadingViewCompose
import app.ui3.RoundButton
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.ui3.keyboardAsState
import app.vehicle.selection.BottomSheetSelectVehicleVersion
import app.vehicle.selection.BottomSheetSelectVehicleYear
import app.vehicle.selection.BottomSheetVehicleType
import br.com.dormerix.zonaazul.activity.ActivationActivity
import br.com.dormerix.zonaazul.activity.ActivationBalanceCheckActivity
import br.com.dormerix.zonaazul.activity.ProductListActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import components.FormRegisterEditVehicleModel
import components.VehiclePlateField
import config.AppConfig2
import events.VehicleModelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import vehicle.edit.RegisterStep
import vehicle.form.FormData
import vehicle.form.VehicleFormViewModel

/**
 * Registers a new vehicle (plate, type, brand, model and year). Opened for a result under the
 * request code passed as "REQUEST_CODE" (205 from the app's screens); the caller reloads its
 * vehicles when the result is RESULT_OK.
 */
@OptIn(ExperimentalMaterialApi::class)
class VehicleRegisterActivity : BaseActivity() {

    /** The request code this screen was opened with, returned with its result; -1 when none. */
    @JvmField
    var requestCode: Int = -1

    /** The form being filled in; the type and year sheets write their picks into it. */
    val viewModel: VehicleFormViewModel by viewModels()

    /** The picker sheet of the form, set when its content is composed; null before that. */
    var modalBottomSheetState: ModalBottomSheetState? = null

    /**
     * Remembered in the first composition; showSheet and the sheet handlers launch on it, so they
     * can run only once the content is composed.
     */
    lateinit var scope: CoroutineScope
    /**
     * Taken from the composition and null before it, hence the safe calls that hide the keyboard.
     */
    var keyboardController: SoftwareKeyboardController? = null

    /**
     * Which picker the sheet shows; null, or a step without a picker, shows nothing.
     */
    private val bottomSheetType = mutableStateOf<RegisterStep?>(null)

    val loading = mutableStateOf(false)
    /**
     * Null means not yet fetched for the current model; openStep fetches when this is null or
     * empty, and loadVehicle resets it.
     */
    private val yearOptions = mutableStateOf<List<Int>?>(null)
    /**
     * Same rule as yearOptions, for the versions of the current model and year.
     */
    private val versionOptions = mutableStateOf<List<VehicleVersion>?>(null)

    /**
     * Each reply carries the request it answers; the handlers compare it with these fields using
     * ==, so replies to any other request are ignored.
     */
    private var typesRequest: VehicleTypesRequest? = null
    private var yearsRequest: VehicleModelRequest? = null
    private var versionsRequest: VehicleVersionsRequest? = null
    /**
     * The pending save, matched by the VehicleEvent and ErrorEventWithMessage handlers.
     */
    var registerEvent: VehicleHolder? = null

    /** Opened by the post-register screen to buy or park without a vehicle: that step follows the save. */
    var openNextOnSave = false
    /**
     * From REGISTER_NEW_USER_EXTRA; it changes where skip and a save lead, and it is passed on to
     * the model search.
     */
    var registerNewUser = false

    /** The model search answers RESULT_OK with the vehicle it was given and the picked brand and model. */
    val searchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled search, or one without data, changes nothing. The brand extra overwrites
            // brand, model, their ids and the logo URL on the returned vehicle, and the logo is
            // picked from the image map by the screen density's suffix.
            if (result.resultCode == RESULT_OK && data != null) {
                @Suppress("DEPRECATION")
                val vehicle: Vehicle? = data.getParcelableExtra("VEHICLE_EXTRA")
                @Suppress("DEPRECATION")
                data.getParcelableExtra<VehicleBrand>("VEHICLE_BRAND_EXTRA")?.let { b ->
                    vehicle?.apply { brand = b.brand; brandId = b.brandId; model = b.model; modelId = b.modelId; brandImageUrl = b.image?.get(AppUtils.getDensitySuffix()) }
                }
                loadVehicle(vehicle)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 when absent; echoed back in the result data on a successful save.
        requestCode = intent.getIntExtra("REQUEST_CODE", -1)
        registerNewUser = intent.getBooleanExtra("REGISTER_NEW_USER_EXTRA", false)
        // Either extra makes a save continue to openNext instead of returning to the caller.
        openNextOnSave = intent.getBooleanExtra("BUY_WITHOUT_VEHICLE_EXTRA", false) ||
            intent.getBooleanExtra("PARKING_WITHOUT_VEHICLE_EXTRA", false)
        // Read once here to decide whether the skip link is composed; the save handler reads the
        // extra again.
        val hasSkipButton = intent.getBooleanExtra("HAS_SKIP_BUTTON_EXTRA", false)

        // The model and year screens come back here with the vehicle they completed.
        @Suppress("DEPRECATION")
        loadVehicle(intent.getParcelableExtra("VEHICLE_EXTRA"))

        setContent {
            // rememberCoroutineScope keeps the same scope across recompositions and cancels it
            // when the content leaves composition.
            scope = rememberCoroutineScope()
            // Starts hidden; skipHalfExpanded makes show() go straight to fully expanded.
            val sheetState =
                rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            modalBottomSheetState = sheetState
            keyboardController = LocalSoftwareKeyboardController.current

            // The form recomposes whenever the view model emits a new state.
            val uiState = viewModel.uiState.collectAsState()

            // With the keyboard open, no navigation bar inset is added below the buttons;
            // otherwise they are lifted clear of the navigation bar.
            val bottomPadding = if (keyboardAsState().value == KeyboardState.Opened) {
                0.dp
            } else {
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            }
            // Measured height of the bottom bar, handed to the model form; it is written by the
            // bar's onSizeChanged.
            val bottomBarSize = remember { mutableStateOf(IntSize.Zero) }
            val listState = rememberLazyListState()

            ScreenWithModalBottomSheet(
                sheetState,
                Color.Transparent,
                false,
                {
                    ToolBar(
                        stringResource(R.string.vehicles_add_navigation_title),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        onActionClick = { openHelpCenter("CADASTRO", null) }
                    )
                },
                {
                    // The MODEL step and a null step compose an empty sheet.
                    when (bottomSheetType.value) {
                        RegisterStep.TYPE -> BottomSheetVehicleType(
                            uiState.value.vehicleTypes,
                            uiState.value.formData.type
                        ) { type: VehicleType ->
                            scope.launch { SearchCoroutine(this@VehicleRegisterActivity, type, 21)(this) }
                        }
                        // A blank or non-numeric year preselects 0; for example, an empty year
                        // gives 0.
                        RegisterStep.YEAR -> BottomSheetSelectVehicleYear(
                            uiState.value.formData.year.toIntOrNull() ?: 0,
                            yearOptions.value
                        ) { year: Int ->
                            scope.launch { SearchCoroutine(this@VehicleRegisterActivity, year, 22)(this) }
                        }
                        RegisterStep.VERSION -> BottomSheetSelectVehicleVersion(
                            uiState.value.formData.version,
                            versionOptions.value
                        ) {
                            // A version pick goes straight into the view model, and then the sheet
                            // hides.
                            viewModel.updateVersion(it)
                            scope.launch { sheetState.hide() }
                        }
                        else -> {}
                    }
                }
            ) { _ ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clipToBounds()
                        .background(AppTheme.colors.background)
                ) {
                    LazyColumn(modifier = Modifier, state = listState) {
                        item {
                            // Focusing the plate scrolls the list back to its first item, so the
                            // field stays in view.
                            VehiclePlateField(
                                modifier = Modifier
                                    .background(AppTheme.colors.surface)
                                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp),
                                value = uiState.value.formData.plate,
                                onValueChange = { viewModel.updateField(it, FormData::plate) },
                                onFocused = { scope.launch { listState.animateScrollToItem(0) } }
                            )
                        }
                        item {
                            FormRegisterEditVehicleModel(viewModel, bottomBarSize.value.height) { step ->
                                openStep(step)
                            }
                        }
                    }

                    // Overlays the bottom of the list, and the 0.9 alpha background lets the list
                    // show faintly under it. onSizeChanged comes before the bottom padding, so the
                    // measured height includes that padding.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(AppTheme.colors.background.copy(alpha = 0.9f))
                            .onSizeChanged { bottomBarSize.value = it }
                            .padding(bottom = bottomPadding)
                    ) {
                        Row(
                            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The skip link appears only when HAS_SKIP_BUTTON_EXTRA is true, and
                            // it shares the row equally with the save button.
                            if (hasSkipButton) {
                                HtmlText(
                                    Modifier
                                        .weight(1f)
                                        .height(45.dp)
                                        .clickable { skip() },
                                    stringResource(R.string.vehicles_add_skip_button_title),
                                    TextAlign.Center,
                                    16.sp,
                                    maxLines = 1,
                                    color = AppTheme.colors.link
                                )
                                Spacer(modifier = Modifier.width(20.dp))
                            }
                            // Enabled only while the view model marks the form valid; loadVehicle
                            // shows how isValid is refreshed after a load.
                            RoundButton(
                                Modifier.weight(1f),
                                uiState.value.isValid,
                                stringResource(R.string.global_save),
                                style = "BRAND",
                                size = "LARGE",
                                click = { registerVehicle() }
                            )
                        }
                    }

                    // Last child of the Box, so the overlay covers both the list and the bottom
                    // bar.
                    LoadingViewCompose(loading)
                }
            }
        }

        // Back finishes without calling setResult here; the transition runs after finish.
        onBackPressedDispatcher.addCallback(this) {
            finish()
            transitionToTop()
        }

        // The type sheet lists the vehicle types; a failure shows an error that closes the screen.
        loading.value = true
        // The matching ItemsEvent2 clears the overlay and loads the types into the view model.
        typesRequest = VehicleTypesRequest()
        EventBus.getDefault().post(typesRequest)
    }

    /** Puts a vehicle completed by the model and year screens into the form, keeping what was typed. */
    private fun loadVehicle(vehicle: Vehicle?) {
        // A null vehicle leaves the form and the cached options untouched.
        if (vehicle == null) return
        viewModel.load(vehicle)
        // A new model invalidates the years and versions listed for the old one.
        yearOptions.value = null
        versionOptions.value = null
        // load leaves isValid as it was; rewriting a field works it out for the loaded form.
        viewModel.updateField(viewModel.uiState.value.formData.plate, FormData::plate)
    }

    /**
     * The sheet's content is set before show(), so the sheet opens on the right picker; both steps
     * need the scope from composition.
     */
    private fun showSheet(step: RegisterStep) {
        bottomSheetType.value = step
        scope.launch { modalBottomSheetState?.show() }
    }

    /** A row of the model form was tapped. */
    private fun openStep(step: RegisterStep) {
        // The keyboard is hidden before any sheet or screen opens.
        keyboardController?.hide()
        val vehicle = viewModel.uiState.value.vehicle
        when (step) {
            RegisterStep.TYPE -> showSheet(step)
            RegisterStep.MODEL -> openVehicleModelSearch()
            // Three cases: cached years open the sheet at once; a known brand and model fetch the
            // years, and the ItemsEvent2 handler then opens the sheet; otherwise the model search
            // opens.
            RegisterStep.YEAR -> {
                val brandId = vehicle?.brandId
                val modelId = vehicle?.modelId
                if (!yearOptions.value.isNullOrEmpty()) {
                    showSheet(step)
                } else if (brandId != null && modelId != null) {
                    loading.value = true
                    yearsRequest = VehicleModelRequest(brandId, modelId)
                    EventBus.getDefault().post(yearsRequest)
                } else {
                    // Years can't be listed before a model is chosen.
                    openVehicleModelSearch()
                }
            }
            // Versions need a brand, a model and a year above 0. For example, with brand and model
            // set but the year blank, toIntOrNull gives null, so the YEAR step runs instead.
            RegisterStep.VERSION -> {
                val brandId = vehicle?.brandId
                val modelId = vehicle?.modelId
                val year = viewModel.uiState.value.formData.year.toIntOrNull()
                if (!versionOptions.value.isNullOrEmpty()) {
                    showSheet(step)
                } else if (brandId != null && modelId != null && year != null && year > 0) {
                    loading.value = true
                    versionsRequest = VehicleVersionsRequest(brandId, modelId, year)
                    EventBus.getDefault().post(versionsRequest)
                } else if (brandId == null || modelId == null) {
                    openVehicleModelSearch()
                } else {
                    openStep(RegisterStep.YEAR)
                }
            }
            else -> {}
        }
    }

    /** Opens the model search with the plate and type typed so far; the first type stands in for none. */
    fun openVehicleModelSearch() {
        // Edits the view model's vehicle object in place when there is one, else a fresh Vehicle,
        // before sending it; with no type typed and no types loaded, type becomes null.
        val uiState = viewModel.uiState.value
        val vehicle = uiState.vehicle ?: Vehicle()
        vehicle.registrationPlate = uiState.formData.plate
        vehicle.type = uiState.formData.type.ifEmpty { uiState.vehicleTypes?.firstOrNull()?.vehicleType }
        val searchIntent = Intent(this, VehicleSearchModelActivity::class.java)
            .putExtra("SEARCH_VEHICLE_MODEL", true)
            .putExtra("REGISTER_NEW_USER_EXTRA", registerNewUser)
            .putExtra("ADD_VEHICLE_EXTRA", true)
            .putExtra("VEHICLE_EXTRA", vehicle)
            .putExtra("REQUEST_CODE", 221)
        // The search answers through searchLauncher, which passes the returned vehicle to
        // loadVehicle.
        searchLauncher.launch(searchIntent)
        transitionFromRight()
    }

    /** Sends the form's vehicle to the API; the reply is a VehicleEvent or an ErrorEventWithMessage. */
    fun registerVehicle() {
        keyboardController?.hide()
        val uiState = viewModel.uiState.value
        val form = uiState.formData
        val base = uiState.vehicle
        // Typed fields win over the view model's vehicle, and blank ones fall back to it; brand,
        // brandId, modelId and the logo URL come only from it. For example, a year of 2019 gives
        // 2019, while an empty year or 0 keeps base.year.
        val vehicle = Vehicle(
            type = form.type.ifEmpty { base?.type },
            registrationPlate = form.plate,
            brand = base?.brand,
            brandId = base?.brandId,
            model = form.model.ifEmpty { base?.model },
            modelId = base?.modelId,
            version = form.version.ifEmpty { base?.version },
            versionId = form.versionId.ifEmpty { base?.versionId },
            year = form.year.toIntOrNull()?.takeIf { it > 0 } ?: base?.year,
            brandImageUrl = base?.brandImageUrl
        )
        // The holder is stored before posting, so the reply can be matched to it.
        loading.value = true
        registerEvent = VehicleHolder(vehicle)
        EventBus.getDefault().post(registerEvent)
    }

    /** A new user may skip the vehicle and go on with the post-register flow. */
    private fun skip() {
        keyboardController?.hide()
        // A new user goes on to post-register; otherwise the caller gets RESULT_OK with no data
        // and reloads its vehicles.
        if (registerNewUser) {
            openPostRegister()
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    /** Continues to what the user meant to do without a vehicle: buy credit, or park the new vehicle. */
    private fun openNext(vehicle: Vehicle?) {
        // The extra is read from the intent again rather than from openNextOnSave: buying wins,
        // and otherwise the balance check setting picks which activation screen gets the vehicle.
        val next = if (intent.getBooleanExtra("BUY_WITHOUT_VEHICLE_EXTRA", false)) {
            Intent(this, ProductListActivity::class.java).putExtra("paymentType", "ORDER")
        } else if (AppConfig2.isBalanceCheckEnabled()) {
            Intent(this, ActivationBalanceCheckActivity::class.java).putExtra("VEHICLE_EXTRA", vehicle)
        } else {
            Intent(this, ActivationActivity::class.java).putExtra("VEHICLE_EXTRA", vehicle)
        }
        startActivity(next)
        transitionFromRight()
        // Finished, so back from the next screen does not return to this form.
        finish()
    }

    @Subscribe
    fun onEvent(event: ItemsEvent2) {
        // One event type answers both the types and the years requests, and the request field
        // tells them apart. The item lists are cast unchecked, so their element types rest on
        // which request this is.
        if (event.request == typesRequest) {
            loading.value = false
            @Suppress("UNCHECKED_CAST")
            viewModel.load(vehicleTypes = event.items as List<VehicleType>?)
        } else if (event.request == yearsRequest) {
            loading.value = false
            @Suppress("UNCHECKED_CAST")
            yearOptions.value = event.items as List<Int>?
            showSheet(RegisterStep.YEAR)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleTypesFailure) {
        if (event.request == typesRequest) {
            loading.value = false
            // handleError may return null, in which case no dismiss listener is attached.
            ValidationUtils.handleError(this, event, 1, tag)?.setOnDismissListener { finish() }
        }
    }

    @Subscribe
    fun onEvent(event: VehicleModelLookupFailure) {
        if (event.request == yearsRequest) {
            loading.value = false
            // Unlike a types failure, this leaves the screen open for another try.
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleVersionsEvent) {
        // The sheet opens once the versions arrive; a null or empty list is still stored and the
        // sheet still opens.
        if (event.request == versionsRequest) {
            loading.value = false
            @Suppress("UNCHECKED_CAST")
            versionOptions.value = event.entries as List<VehicleVersion>?
            showSheet(RegisterStep.VERSION)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleVersionsFailure) {
        if (event.request == versionsRequest) {
            loading.value = false
            // Shows the error only; versionOptions keeps its previous value.
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    /**
     * The new vehicle, posted sticky so a reply that comes while the screen is stopped is still
     * delivered when it registers again: it is stored and selected, and the caller gets RESULT_OK.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: VehicleEvent) {
        if (event.request == registerEvent) {
            // Removed first, so the sticky event is not delivered again on the next registration.
            EventBus.getDefault().removeStickyEvent(event)
            loading.value = false
            val vehicle = event.vehicle
            // The vehicle is stored in the session and saved as the selected vehicle before any
            // navigation.
            SessionStore.addVehicle(this, vehicle)
            AppUtils.savePreference(this, "VEHICLE_SELECTED_ID", vehicle?.id)
            // Three outcomes, in order: the next flow when the screen was opened for one;
            // post-register for a new user on a form with the skip link; otherwise the incoming
            // intent, with the vehicle and request code added, is returned as the RESULT_OK data.
            if (openNextOnSave) {
                openNext(vehicle)
            } else if (intent.getBooleanExtra("HAS_SKIP_BUTTON_EXTRA", false) && registerNewUser) {
                openPostRegister()
            } else {
                intent.putExtra("VEHICLE_EXTRA", vehicle).putExtra("REQUEST_CODE", requestCode)
                setResult(RESULT_OK, intent)
                finish()
                transitionToTop()
            }
        }
    }

    /** The vehicle was refused (409: already registered) or could not be sent. */
    @Subscribe(sticky = true)
    fun onEvent(event: ErrorEventWithMessage) {
        if (event.request == registerEvent) {
            // The form keeps what was typed, so the user can change the plate and save again.
            EventBus.getDefault().removeStickyEvent(event)
            loading.value = false
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}
