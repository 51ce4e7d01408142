/*
 * Drives a Compose screen that edits or deletes one stored vehicle, talking to the back end only
 * through EventBus request and reply objects. onCreate resolves which vehicle to show, loads it
 * into VehicleFormViewModel, builds the UI and posts the first request for vehicle types. Each
 * user action that needs server data (years, versions, fuel types, save, delete, tag cancel)
 * stores its request in a field before posting it. The matching @Subscribe handler acts only when
 * the reply's request equals that field, then clears isLoading and opens a bottom sheet or
 * finishes. bottomSheetType picks which sheet content the shared modalBottomSheetState shows, and
 * scope and keyboardController are captured during composition for these handlers to use.
 */
package br.com.dormerix.zonaazul.activity.vehicle

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.RegisterUnknownModelActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import app.util.messages.AlertDialogHelper
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import coil.compose.rememberAsyncImagePainter
import components.AlertDialogCustom
import app.vehicle.selection.BottomSheetCancelTag
import app.vehicle.selection.BottomSheetSelectVehicleFuel
import app.vehicle.selection.BottomSheetSelectVehicleState
import app.vehicle.selection.BottomSheetSelectVehicleVersion
import app.vehicle.selection.BottomSheetSelectVehicleYear
import app.vehicle.selection.BottomSheetVehicleType
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import vehicle.form.FormData
import components.FileTabs
import components.FormRegisterEditVehicleDetail
import components.FormRegisterEditVehicleModel
import components.VehiclePlateField
import app.events.CancelTagRequestHolder
import app.events.DrainEvent
import app.events.VehicleTypesRequest
import app.events.VehicleVersionsFailure
import app.events.VehicleTypesFailure
import app.events.FuelTypesRequest
import app.events.FuelTypesFailure
import app.events.InsuranceItemsEvent
import app.events.ItemsEvent2
import app.events.VehicleVersionsEvent
import app.events.TagCancelFailure
import app.events.VehicleModelLookupFailure
import app.events.RetryEvent
import app.events.TagRechargeEvent
import app.events.DeleteVehicleRequest
import app.events.VehicleDeleteFailure
import br.com.dormerix.zonaazul.model.CancelTagRequest
import events.VehicleModelRequest
import app.events.VehicleRecordEvent
import app.events.VehicleUpdateHolder
import app.events.VehicleVersionsRequest
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import app.theme.AppTheme
import app.ui3.HtmlText
import app.ui3.KeyboardState
import app.ui3.LoadingViewCompose
import app.ui3.RoundButton
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.ui3.SelectedVehicleState.brazilianStates as federativeUnits
import app.ui3.keyboardAsState
import vehicle.edit.FileTabState
import vehicle.edit.RegisterStep
import vehicle.edit.pickFieldHandler
import vehicle.form.VehicleFormViewModel

@OptIn(ExperimentalMaterialApi::class)
class VehicleEditRegisterActivity : BaseActivity() {

    /**
     * Assigned inside setContent on composition; every handler that opens a sheet calls show() on
     * it through scope, so both must be initialised before such a reply is handled.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope
    var keyboardController: SoftwareKeyboardController? = null

    /**
     * Selects the content of the single modal sheet; null and steps with no branch in the when
     * render an empty sheet.
     */
    val bottomSheetType = mutableStateOf<RegisterStep?>(null)

    val viewModel: VehicleFormViewModel by viewModels()

    /**
     * Each of these request fields holds the last request of its kind, and the handlers compare
     * incoming replies against it. Posting a new request of the same kind replaces the field, so
     * replies for the earlier one no longer match.
     */
    private var loadRequest: VehicleTypesRequest? = null
    var brandRequest: VehicleVersionsRequest? = null
    private var modelRequest: VehicleModelRequest? = null
    var fuelRequest: FuelTypesRequest? = null
    private var updateRequest: VehicleUpdateHolder? = null
    private var deleteRequest: DeleteVehicleRequest? = null
    private var cancelTagRequest: CancelTagRequestHolder? = null

    val isLoading = mutableStateOf(false)
    /**
     * Cached year list for the current model; loadVehicleOptions reuses it when it is non-empty,
     * and a model change from the search screen sets it back to null so years are fetched again.
     */
    private val yearOptions = mutableStateOf<List<Int>?>(null)
    val versionOptions = mutableStateOf<List<VehicleVersion>?>(null)
    private val fuelOptions = mutableStateOf<List<FuelType>?>(null)
    val selectedBrand = mutableStateOf<VehicleBrand?>(null)

    /**
     * Vehicle resolved in onCreate and replaced after a successful save; the UI itself reads
     * uiState.vehicle from the view model.
     */
    private val vehicleState = mutableStateOf<Vehicle?>(null)
    /**
     * Remembers the vehicle whose deletion is in flight so its plate can be removed locally once
     * the DrainEvent reply arrives.
     */
    private val pendingVehicle = mutableStateOf<Vehicle?>(null)

    /**
     * Receives the result of the model search or unknown-model screen; only RESULT_OK with data is
     * handled, and any other outcome leaves the form unchanged.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                @Suppress("DEPRECATION")
                val vehicle = data.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                // Years belong to the previous model, so the cache is dropped before the returned
                // vehicle is loaded into the form.
                yearOptions.value = null
                viewModel.load(vehicle)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // tag feeds screen tracking in onResume and every ValidationUtils.handleError call below.
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_vehicles_detail, this)

        // The vehicle is looked for in this order: a Parcelable inside BUNDLE_VEHICLE_EXTRA, a
        // Parcelable directly on the intent, then the session's selected vehicle. That last step
        // applies only when no positive VEHICLE_ID_EXTRA was passed.
        val bundleExtra = intent.getBundleExtra("BUNDLE_VEHICLE_EXTRA")
        var vehicle: Vehicle? = null
        if (bundleExtra != null) {
            // Setting the class loader lets the bundle unmarshal the app's Vehicle Parcelable.
            bundleExtra.classLoader = Vehicle::class.java.classLoader
            // From API 33 the typed getParcelable overload is used; older versions fall back to
            // the deprecated untyped call.
            vehicle = if (Build.VERSION.SDK_INT >= 33) {
                bundleExtra.getParcelable("VEHICLE_EXTRA", Vehicle::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundleExtra.getParcelable("VEHICLE_EXTRA")
            }
        }
        if (vehicle == null) {
            val currentIntent: Intent? = intent
            if (currentIntent != null) {
                currentIntent.setExtrasClassLoader(Vehicle::class.java.classLoader)
                vehicle = if (Build.VERSION.SDK_INT >= 33) {
                    currentIntent.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    currentIntent.getParcelableExtra("VEHICLE_EXTRA")
                }
            }
            if (vehicle == null && intent.getLongExtra("VEHICLE_ID_EXTRA", 0) <= 0L) {
                vehicle = SessionStore.getSelectedVehicle(this)
            }
        }
        vehicleState.value = vehicle


        val vehicleId = intent.getLongExtra("VEHICLE_ID_EXTRA", 0)

        // Look the vehicle up by its id when only the id was passed
        if (vehicleId > 0L && vehicleState.value == null) {

            val vehicleById = SessionStore.findVehicle(vehicleId, "id")
            if (vehicleById != null) {
                vehicleState.value = vehicleById
            }
        }

        if (vehicleState.value == null) {
            vehicleState.value = SessionStore.getSelectedVehicle(this)
        }

        // With no vehicle from any source the screen closes before content, the back callback or
        // the types request are set up.
        if (vehicleState.value == null) {
            finish()
            transitionFromLeft()
            return
        }

        // The shown vehicle becomes the persisted selection before anything else runs.
        AppUtils.savePreference(this, "VEHICLE_SELECTED_ID", vehicleState.value?.id)

        viewModel.load(vehicleState.value)

        AppUtils.refreshVehicles(false) {}

        setContent {
            // These three values are captured on each composition into activity fields so the
            // EventBus handlers, which run outside composition, can hide the keyboard and open or
            // hide the sheet.
            scope = rememberCoroutineScope()
            modalBottomSheetState =
                rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            keyboardController = LocalSoftwareKeyboardController.current

            val uiState = viewModel.uiState.collectAsState()

            // No extra bottom inset while the keyboard is open
            val bottomPadding = if (keyboardAsState().value == KeyboardState.Opened) {
                0.dp
            } else {
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            }

            // Measured pixel size of the bottom action bar (set by onSizeChanged below); its
            // height is handed to both forms.
            val bottomBarSize = remember { mutableStateOf(IntSize.Zero) }
            val selectedTab = remember { mutableStateOf(FileTabState.ModelInfo) }
            val showDeleteDialog = remember { mutableStateOf(false) }
            val listState = rememberLazyListState()

            // Confirming closes the dialog and starts deletion of the view model's current
            // vehicle; if uiState has no vehicle nothing is posted.
            if (showDeleteDialog.value) {
                AlertDialogCustom(
                    stringResource(R.string.vehicles_detail_delete_vehicle_button_title),
                    stringResource(
                        R.string.vehicles_detail_delete_vehicle_dialog_text,
                        uiState.value.vehicle?.registrationPlate ?: ""
                    ),
                    onConfirm = {
                        showDeleteDialog.value = false
                        uiState.value.vehicle?.let { deleteVehicle(it) }
                    },
                    onDismiss = { showDeleteDialog.value = false }
                )
            }

            ScreenWithModalBottomSheet(
                modalBottomSheetState,
                Color.Transparent,
                false,
                {
                    val title = stringResource(R.string.vehicles_detail_navigation_title)

                    ToolBar(title, onBackClick = {

                        onBackPressedDispatcher.onBackPressed()

                    })
                },
                {
                    Log.i("BOTTOMSHEET>>", "onCreate: ${bottomSheetType.value?.label}")

                    // Every branch that makes a selection writes it into the view model and then
                    // hides the sheet from scope.
                    when (bottomSheetType.value) {
                        null -> {}
                        // Confirming the tag cancellation hides the sheet, shows the loader and
                        // posts a cancel request. A RetryEvent reply re-runs the deletion, and a
                        // TagCancelFailure shows an error.
                        RegisterStep.CANCEL_TAG -> BottomSheetCancelTag(uiState.value.vehicle) {
                            uiState.value.vehicle?.let { vehicle ->
                                scope.launch { modalBottomSheetState.hide() }
                                isLoading.value = true
                                // The tag is cancelled by the vehicle's plate.
                                cancelTagRequest = CancelTagRequestHolder(CancelTagRequest(null, vehicle.registrationPlate))
                                EventBus.getDefault().post(cancelTagRequest)
                            }
                        }
                        RegisterStep.TYPE -> BottomSheetVehicleType(
                            uiState.value.vehicleTypes,
                            uiState.value.formData.type
                        ) {
                            // A type without a vehicleType value is stored as an empty string.
                            viewModel.updateField(it.vehicleType ?: "", FormData::type)
                            scope.launch { modalBottomSheetState.hide() }
                        }
                        // An empty year is passed as 0, e.g. year "" becomes "0" and then 0, so
                        // the sheet gets no preselected year from the form.
                        RegisterStep.YEAR -> BottomSheetSelectVehicleYear(
                            uiState.value.formData.year.ifEmpty { "0" }.toInt(),
                            yearOptions.value
                        ) {
                            viewModel.updateField(it.toString(), FormData::year)
                            scope.launch { modalBottomSheetState.hide() }
                        }
                        // An empty version is passed on as the string "0".
                        RegisterStep.VERSION -> BottomSheetSelectVehicleVersion(
                            uiState.value.formData.version.ifEmpty { "0" },
                            versionOptions.value
                        ) {
                            viewModel.updateVersion(it)
                            scope.launch { modalBottomSheetState.hide() }
                        }
                        RegisterStep.UF -> BottomSheetSelectVehicleState(
                            uiState.value.formData.state,
                            federativeUnits
                        ) {
                            viewModel.selectState(it)
                            scope.launch { modalBottomSheetState.hide() }
                        }
                        RegisterStep.FUEL -> BottomSheetSelectVehicleFuel(
                            uiState.value.formData.fuelTypes,
                            fuelOptions.value
                        ) {
                            viewModel.updateFuel(it)
                            scope.launch { modalBottomSheetState.hide() }
                        }
                        else -> {}
                    }
                }
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clipToBounds()
                        .background(AppTheme.colors.background)
                ) {
                    // Item indexes matter: 0 is the photo and plate field, 1 the tab row and 2 the
                    // tab content. Focusing the plate scrolls to 0, and the detail form's callback
                    // scrolls to 2.
                    LazyColumn(modifier = Modifier, state = listState) {
                        item {
                            // The placeholder drawable is shown both while the image URL loads and
                            // when loading fails; a null URL also ends on the placeholder.
                            val painter = rememberAsyncImagePainter(
                                uiState.value.vehicle?.imageUrl,
                                painterResource(R.drawable.vehicle_placeholder),
                                painterResource(R.drawable.vehicle_placeholder)
                            )
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier
                                    .height(160.dp)
                                    .fillMaxWidth()
                                    .background(AppTheme.colors.surface),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )

                            VehiclePlateField(
                                modifier = Modifier
                                    .background(AppTheme.colors.surface)
                                    .padding(start = 20.dp, end = 20.dp, bottom = 50.dp),
                                value = uiState.value.formData.plate,
                                onValueChange = { viewModel.updateField(it, FormData::plate) },
                                onFocused = { scope.launch { listState.animateScrollToItem(0) } }
                            )
                        }
                        item {
                            FileTabs(
                                Modifier.background(AppTheme.colors.surface),
                                selectedTab.value
                            ) {
                                selectedTab.value = it
                            }
                        }
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(AppTheme.colors.background)
                            ) {
                                // Switching tabs cross-fades between the model form and the detail
                                // form, both driven by the same view model.
                                AnimatedContent(
                                    targetState = selectedTab.value,
                                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                                    label = "tab_content_animation",
                                ) { tab ->

                                    when (tab) {

                                        FileTabState.ModelInfo -> {

                                            FormRegisterEditVehicleModel(
                                                viewModel,
                                                bottomBarSize.value.height,
                                                pickFieldHandler()
                                            )

                                        }

                                        FileTabState.Details -> {

                                            FormRegisterEditVehicleDetail(
                                                viewModel,
                                                bottomBarSize.value.height,
                                                pickFieldHandler()
                                            ) {
                                                scope.launch { listState.animateScrollToItem(2) }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The bar is drawn over the bottom of the list at 90% opacity. onSizeChanged
                    // precedes the padding modifier, so the measured height includes the
                    // navigation-bar inset, which is 0 while the keyboard is open.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(AppTheme.colors.background.copy(alpha = 0.9f))
                            .onSizeChanged { bottomBarSize.value = it }
                            .padding(bottom = bottomPadding)
                    ) {
                        Row(
                            modifier = Modifier.padding(
                                start = 20.dp,
                                top = 20.dp,
                                end = 20.dp,
                                bottom = 30.dp
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The delete link only opens the confirmation dialog; the request is
                            // posted from its confirm action.
                            HtmlText(
                                Modifier
                                    .weight(1f)
                                    .height(45.dp)
                                    .clickable { showDeleteDialog.value = true },
                                stringResource(R.string.vehicles_detail_delete_vehicle_button_link),
                                TextAlign.Center,
                                16.sp,
                                maxLines = 1,
                                color = AppTheme.colors.link
                            )

                            Spacer(modifier = Modifier.width(20.dp))

                            // The button receives uiState.isValid. A click hides the keyboard,
                            // shows the loader and posts the vehicle id with the view model's
                            // body; the VehicleRecordEvent or TagRechargeEvent handler answers it.
                            RoundButton(
                                Modifier.weight(1f),
                                uiState.value.isValid,
                                stringResource(R.string.global_save),
                                style = "BRAND",
                                size = "LARGE",
                                click = {
                                    keyboardController?.hide()
                                    isLoading.value = true
                                    updateRequest = VehicleUpdateHolder(uiState.value.vehicle?.id, viewModel.toVehicleBody())
                                    EventBus.getDefault().post(updateRequest)
                                }
                            )
                        }
                    }

                    // Declared last in the Box, so the loader draws above the list and the bottom
                    // bar.
                    LoadingViewCompose(isLoading)
                }
            }

        }

        // The toolbar back arrow goes through the dispatcher, so both it and system back close the
        // screen with the left transition and no result is set.
        onBackPressedDispatcher.addCallback(this) {
            finish()
            transitionFromLeft()
        }

        // The first request runs right after content is set. An ItemsEvent2 reply reaches
        // onTypesLoaded; a VehicleTypesFailure shows an error whose dismissal closes the screen.
        isLoading.value = true
        loadRequest = VehicleTypesRequest()
        EventBus.getDefault().post(loadRequest)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    /** The vehicle types load (VehicleTypesRequest) is answered with an ItemsEvent2 as well. */
    private fun onTypesLoaded(event: ItemsEvent2) {
        if (event.request == loadRequest) {
            isLoading.value = false
            // The items are cast unchecked to a list of VehicleType and passed as the named
            // vehicleTypes argument.
            viewModel.load(vehicleTypes = event.items as List<VehicleType>?)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleTypesFailure) {
        if (event.request == loadRequest) {
            isLoading.value = false
            ValidationUtils.handleError(this, event, 1, tag)?.setOnDismissListener { finish() }
        }
    }

    @Subscribe
    fun onEvent(event: ItemsEvent2) {
        // Both the types load and the model lookup reply with ItemsEvent2, so each event is
        // checked against loadRequest first and then against modelRequest.
        onTypesLoaded(event)
        if (event.request == modelRequest) {
            isLoading.value = false
            // The model lookup answers with the list of years, which is cached and shown in the
            // YEAR sheet.
            yearOptions.value = event.items as List<Int>?
            bottomSheetType.value = RegisterStep.YEAR
            scope.launch {
                modalBottomSheetState.show()
            }
        }
    }

    @Subscribe
    fun onEvent(event: VehicleModelLookupFailure) {
        if (event.request == modelRequest) {
            isLoading.value = false
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleVersionsEvent) {
        if (event.request == brandRequest) {
            isLoading.value = false
            // Versions for the selected brand fill the VERSION sheet; they are not cached, so each
            // opening fetches them again.
            versionOptions.value = event.entries as List<VehicleVersion>?
            bottomSheetType.value = RegisterStep.VERSION
            scope.launch {
                modalBottomSheetState.show()
            }
        }
    }

    @Subscribe
    fun onEvent(event: VehicleVersionsFailure) {
        if (event.request == brandRequest) {
            isLoading.value = false
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: InsuranceItemsEvent) {
        if (event.request == fuelRequest) {
            isLoading.value = false
            // Fuel types arrive as an InsuranceItemsEvent matched by fuelRequest and are shown in
            // the FUEL sheet.
            fuelOptions.value = event.items as List<FuelType>?
            bottomSheetType.value = RegisterStep.FUEL
            scope.launch {
                modalBottomSheetState.show()
            }
        }
    }

    @Subscribe
    fun onEvent(event: FuelTypesFailure) {
        if (event.request == fuelRequest) {
            isLoading.value = false
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleRecordEvent) {
        val vehicle = event.vehicle
        if (event.request == updateRequest) {
            isLoading.value = false
            // If the server returns a vehicle with a different id, the new one replaces the old.
            // The old id's cached files are deleted and the new vehicle is added to the store, and
            // currentVehicleId is moved to the new id so the saved preference points at it.
            var currentVehicleId = vehicleState.value?.id
            if (currentVehicleId != vehicle.id) {
                vehicleState.value = vehicle
                SessionStore.deleteVehicleFilesFromCache(this, currentVehicleId)
                SessionStore.addVehicle(this, vehicleState.value)
                currentVehicleId = vehicleState.value?.id
            } else {
                // Same id: the stored entry is updated in place and the value returned by
                // SessionStore becomes the screen's vehicle.
                vehicleState.value = SessionStore.updateVehicle(currentVehicleId, vehicle)
            }
            AppUtils.savePreference(this, "VEHICLE_SELECTED_ID", currentVehicleId)

            // The result intent carries the saved vehicle and a bundle with NOTIFICATION_TYPE
            // "vehicleUpdated" for the caller. It reuses this activity's own intent, so its
            // original extras are returned too.
            val b = Bundle()

            b.putString("NOTIFICATION_TYPE", "vehicleUpdated")

            intent.putExtra("VEHICLE_EXTRA", vehicleState.value)
                .putExtra("NOTIFICATION_MESSAGE_BUNDLE", b)

            setResult(RESULT_OK, intent)

            finish()

            transitionFromLeft()

        }
    }

    @Subscribe
    fun onEvent(event: TagRechargeEvent) {
        // A TagRechargeEvent matching the pending update request is shown as an error and the
        // screen stays open.
        if (event.request == updateRequest) {
            isLoading.value = false
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: DrainEvent) {
        if (event.request == deleteRequest) {
            isLoading.value = false
            // Spaces and dashes are stripped before local removal, e.g. "AB 1-2" becomes "AB12";
            // with no pending vehicle or plate this step is skipped.
            val cleanedPlate = pendingVehicle.value?.registrationPlate
                ?.replace(" ", "")
                ?.replace("-", "")
            if (cleanedPlate != null) {
                try {
                    AppUtils.removePlate(
                        this, cleanedPlate, false
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val b = Bundle()
            b.putString("NOTIFICATION_TYPE", "vehicleRemoved")
            // After deletion the caller receives the session's currently selected vehicle, which
            // may be null, together with NOTIFICATION_TYPE "vehicleRemoved".
            val selectedVehicle = SessionStore.getSelectedVehicle(this)
            intent.putExtra("NOTIFICATION_MESSAGE_BUNDLE", b)
            intent.putExtra("VEHICLE_EXTRA", selectedVehicle)
            setResult(RESULT_OK, intent)
            finish()
            transitionFromLeft()
        }
    }

    @Subscribe
    fun onEvent(event: VehicleDeleteFailure) {
        if (event.request == deleteRequest) {
            isLoading.value = false
            val response = event.response
            // 412: the vehicle's tag has to be cancelled before it can be removed
            if (response != null && response.code() == 412) {
                // The cancel sheet's confirm action posts cancelTagRequest; when that succeeds,
                // the RetryEvent handler below retries the deletion.
                bottomSheetType.value = RegisterStep.CANCEL_TAG
                scope.launch {
                    modalBottomSheetState.show()
                }
            } else ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: RetryEvent) {
        // isLoading is not cleared here because deleteVehicle sets it again and the delete reply
        // clears it.
        if (event.request == cancelTagRequest) {
            viewModel.uiState.value.vehicle?.let { deleteVehicle(it) }
        }
    }

    @Subscribe
    fun onEvent(event: TagCancelFailure) {
        if (event.request == cancelTagRequest) {
            isLoading.value = false
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    /**
     * With hideSheet false, the query is brand and model joined by a space, with null parts as
     * empty text, e.g. "X" and null give "X ". A vehicle whose versionId is "unknown" then goes to
     * RegisterUnknownModelActivity; with hideSheet true the query is empty and the model search is
     * always used.
     */
    fun openVehicleModelSearch(hideSheet: Boolean) {
        val vBrand = VehicleBrand(viewModel.uiState.value.vehicle?.brand, viewModel.uiState.value.vehicle?.model)

        val modelQuery = if (!hideSheet) {
            "${viewModel.uiState.value.vehicle?.brand.orEmpty()} ${viewModel.uiState.value.vehicle?.model.orEmpty()}"
        } else {
            ""
        }

        val intent = if (viewModel.uiState.value.vehicle?.versionId == "unknown" && !hideSheet) {
            Intent(this, RegisterUnknownModelActivity::class.java).putExtra("VEHICLE_EDIT_UNKNOWN", true)
                .putExtra("VEHICLE_UNKNOWN", viewModel.uiState.value.vehicle?.model)
                .putExtra("VEHICLE_BRAND_EXTRA", vBrand).putExtra("REQUEST_CODE", 224)
        } else {
            Intent(this, VehicleSearchModelActivity::class.java).putExtra("SEARCH_VEHICLE_MODEL", true)
                .putExtra("MODEL_QUERY", modelQuery).putExtra("EDIT_VEHICLE_EXTRA", true)
                .putExtra("REQUEST_CODE", 221)
        }

        // Both targets receive the current vehicle as VEHICLE_EXTRA; the chosen vehicle comes back
        // through activityResultLauncher.
        val i = intent.putExtra("VEHICLE_EXTRA", viewModel.uiState.value.vehicle)

        activityResultLauncher.launch(i)

        transitionFromRight()

    }

    /**
     * Years are resolved in three tiers: a cached list opens the YEAR sheet immediately, known
     * brand and model ids trigger a lookup, and otherwise the model search is opened so the user
     * can pick a model first.
     */
    fun loadVehicleOptions() {
        keyboardController?.hide()
        // An explicitly selected brand takes precedence over the ids stored on the vehicle,
        // separately for model and brand.
        val model = selectedBrand.value?.modelId ?: viewModel.uiState.value.vehicle?.modelId
        val brand = selectedBrand.value?.brandId ?: viewModel.uiState.value.vehicle?.brandId
        if (!yearOptions.value.isNullOrEmpty()) {
            bottomSheetType.value = RegisterStep.YEAR
            scope.launch {
                modalBottomSheetState.show()
            }
            return
        }
        if (brand != null && model != null) {
            isLoading.value = true
            modelRequest = VehicleModelRequest(brand, model)
            EventBus.getDefault().post(modelRequest)
            return
        }
        openVehicleModelSearch(false)
    }

    /**
     * A vehicle without an id is ignored, so no loader and no request. Otherwise it is kept in
     * pendingVehicle and a delete request is posted; DrainEvent and VehicleDeleteFailure answer
     * it.
     */
    fun deleteVehicle(vehicle: Vehicle) {
        val id = vehicle.id
        if (id != null)  {
            pendingVehicle.value = vehicle
            isLoading.value = true
            deleteRequest = DeleteVehicleRequest(id.toLong())
            EventBus.getDefault().post(deleteRequest)
        }
    }

}
