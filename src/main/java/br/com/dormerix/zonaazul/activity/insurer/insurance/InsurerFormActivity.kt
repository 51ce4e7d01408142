/*
 * Runs a Compose form over four tabs (insurer, due month, bonus and policy PDF) through a NavHost
 * whose destinations are FormStep routes, while FormViewModel holds the form and emits navigation,
 * bottom-sheet and error events that onCreate collects. The progress bar follows the current
 * navigation destination, and one modal bottom sheet is reused for the bonus keyboard, the PDF
 * password prompt and the help menu, chosen by sheetContent. The policy upload is an EventBus
 * chain: a picked PDF is copied to cache and a request is posted, the matching ImageEvent gives an
 * upload URL, UploadTask sends the file, a holder is posted, and the matching FileImportAddedEvent
 * closes the screen. Each response is matched to its request through imageRequest or lastStep, so
 * events for other requests are ignored. navController, viewState, coroutineScope and
 * modalBottomSheetState are assigned only when the content composes, and the collectors and
 * callbacks depend on that.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance

import app.insurer.assistance.ActivityViewModelFactory
import app.util.messages.AlertDialogHelper
import app.analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import app.ui3.BottomSheetTextField
import app.ui3.LoadingViewCompose
import app.ui3.ProgressBarLabel
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.analytics2.DialogFactory
import app.events.FileImportAddedEvent
import app.events.AuthFailure
import app.events.ImageEvent
import app.events.PolicyUploadFailure
import app.events.VehicleDebitHolder
import app.events.VehicleDebitRequestWrapper
import app.insurance.form.FormStep
import app.insurance.form.FormViewModel
import app.insurance.form.LoadingStatus
import app.insurance.form.ErrorState
import app.insurance.form.ViewState
import insurerform.BottomSheetType
import insurerform.InsurerMenuOption
import app.ui.screens.BonusKeyboard
import app.ui.screens.BonusView
import app.ui.screens.InsurerInsuranceList
import app.ui.screens.MonthKeyboard
import app.ui.screens.PolicyDescriptionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navhost.CustomNavHost
import navigation.AccountTabItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import app.theme.AppColors
import app.theme.AppTheme
import upload.UploadTask
import listeners.UploadListener
import app.ui3.BottomSheetOptions
import java.io.File

@OptIn(ExperimentalMaterialApi::class)
class InsurerFormActivity : BaseActivity() {

    /**
     * Starts on the insurer step and is then set only by the destination listener, so the progress
     * bar reflects navigation rather than form data.
     */
    val currentStep = mutableStateOf(FormStep.Insurer)
    lateinit var navController: NavHostController
    /**
     * Correlation key for the upload-URL response; ImageEvent and PolicyUploadFailure are handled
     * only when their request equals this object.
     */
    var imageRequest: VehicleDebitRequestWrapper? = null
    /**
     * Correlation key for the add-file request posted after the upload; FileImportAddedEvent and
     * AuthFailure are matched against it.
     */
    var lastStep: VehicleDebitHolder? = null
    val viewModel: FormViewModel by viewModels { ActivityViewModelFactory(this, 4) }
    /**
     * Read by LoadingViewCompose, so toggling it through showLoading and hideLoading shows or
     * hides the overlay.
     */
    val loadingState = mutableStateOf(false)
    lateinit var viewState: State<ViewState>
    /**
     * Path of the cached copy of the picked file; it stays null if copying failed.
     */
    val imagePath = mutableStateOf<String?>(null)
    /**
     * Passed to PolicyDescriptionView as isPolicyMode; it starts true, is cleared when a file is
     * picked, and is set back to true by every upload failure path.
     */
    val showPdfAlert = mutableStateOf(true)
    lateinit var coroutineScope: CoroutineScope
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Chooses what the bottom sheet renders; while null the sheet has no content.
     */
    val sheetContent = mutableStateOf<BottomSheetType?>(null)
    val errorMessage = mutableStateOf<String?>(null)
    /**
     * Filled with four entries in onCreate; each id comes from InsurerMenuOption so that
     * onSubMenuSelected can map a selection back through fromId.
     */
    val subMenus: ArrayList<SubMenu> = arrayListOf()

    /**
     * Sent with every screen view in onResume; onCreate fills it with the stored journey version.
     */
    val params = hashMapOf<String, String>()

    override fun showLoading() {
        loadingState.value = true
    }

    override fun hideLoading() {
        loadingState.value = false
    }

    // Picks the policy file that gets uploaded for the current vehicle
    val resultLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        onPhotoSelected(uri)
    }

    /**
     * Last link of the upload chain: the add-file request succeeded, so a timed success message is
     * shown and the activity finishes when that message is dismissed.
     */
    @Subscribe
    fun onEvent(event: FileImportAddedEvent) {
        if (event.request == lastStep) {
            hideLoading()
            val dialog: AlertDialogHelper = DialogFactory.createOverlayView(this, null)
            dialog.showTimedMessage(null, "Arquivo enviado com sucesso!", 300L, "SUCCESS")
            dialog.setOnDismissListener {
                finish()
            }
        }
    }

    /**
     * Receives the upload URL for the picked file, uploads the cached copy with UploadTask, and on
     * success posts the request with the uploaded file's key attached. When the event carries no
     * URL or no cache path was recorded, the elvis branch hides the loading overlay.
     */
    @Subscribe
    fun onEvent(event: ImageEvent) {
        if (event.request == imageRequest) {
            val request = (event.request as VehicleDebitRequestWrapper?)?.body
            event.image?.url?.let { url ->
                imagePath.value?.let { path ->
                    if (File(path).exists()) {
                        val uploadTask = UploadTask(url, null)
                        uploadTask.listener = object : UploadListener {
                            // Progress is ignored; the loading overlay stays on until the upload
                            // either finishes or fails.
                            override fun onProgressUpdate(vararg values: Int?) {}

                            override fun onUploadReady() {
                                // The uploaded file's key goes with the request that adds it.
                                request?.image = event.image?.image
                                // Stored before posting so that the response events can be
                                // compared against this same holder.
                                lastStep = VehicleDebitHolder(request)
                                EventBus.getDefault().post(lastStep)
                            }

                            // Restores the PDF prompt so that the user can pick a file again.
                            override fun onUploadError(throwable: Throwable) {
                                showPdfAlert.value = true
                                hideLoading()
                                ValidationUtils.showGenericError(this@InsurerFormActivity, tag)
                            }
                        }
                        uploadTask.execute(path, "FULL")
                    } else {
                        hideLoading()
                        ValidationUtils.showGenericError(this, tag)
                    }
                }
            } ?: run {
                hideLoading()
            }
        }
    }

    /**
     * The upload-URL request failed, so the PDF prompt is shown again and the error is reported.
     */
    @Subscribe
    fun onEvent(event: PolicyUploadFailure) {
        if (event.request == imageRequest) {
            showPdfAlert.value = true
            hideLoading()
            showError(event)
        }
    }

    /**
     * The add-file request failed; the same recovery as an upload failure applies.
     */
    @Subscribe
    fun onEvent(event: AuthFailure) {
        if (event.request == lastStep) {
            showPdfAlert.value = true
            hideLoading()
            showError(event)
        }
    }

    /**
     * Order matters: the composition is declared first, but the tab list it reads and the menu
     * items are filled further down in this method, and the collectors that touch lateinit fields
     * are also started here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same list instance is captured by the content lambda and by CustomNavHost, so the
        // tabs added below are the ones those composables see.
        val insurerTabs = arrayListOf<AccountTabItem>()
        val prefs = AppUtils.getPrefs(this, "PREFS_UTILS")
        // When no journey version is stored, an empty string is sent in the analytics parameters.
        val s = prefs.getString("INSURANCE_JOURNEY_VERSION", null) ?: ""
        params["journey_version"] = s
        tag = AnalyticsTracker.screen(null, R.string.screen_insurance_form, this)
        // The vehicle read from the session supplies the plate, RENAVAM, owner document and state
        // used for the upload request.
        vehicle = SessionStore.get(this)
        // The form is saved for the selected vehicle's plate (the insurer is read back by plate).
        viewModel.mutableUiState.update { it.copy(form = it.form.copy(registrationPlate = it.form.registrationPlate ?: vehicle?.registrationPlate)) }
        intent.getBooleanExtra("forceQuotation", false)
        setContent {
            // The lateinit fields below are assigned only when the content composes; reading them
            // earlier throws UninitializedPropertyAccessException.
            coroutineScope = rememberCoroutineScope()
            modalBottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            navController = rememberNavController()
            viewState = viewModel.uiState.collectAsState()
            // Keyed on navController, so the listener is removed on dispose and registered again
            // if the controller instance changes.
            DisposableEffect(navController) {
                val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                    FormStep.values().firstOrNull { it.route == destination.route }?.let {
                        currentStep.value = it
                    }
                }
                navController.addOnDestinationChangedListener(listener)
                onDispose { navController.removeOnDestinationChangedListener(listener) }
            }
            ScreenWithModalBottomSheet(
                modalBottomSheetState,
                AppTheme.colors.background,
                topBar = {
                    Column {
                        // Back goes through the dispatcher, so the toolbar arrow follows the same
                        // pop-or-finish rule as the system back button.
                        ToolBar(
                            stringResource(R.string.insurer_information_navigation_title),
                            onBackClick = {
                                onBackPressedDispatcher.onBackPressed()
                            },
                            action = "HELP",
                            onActionClick = {
                                showSubMenu(subMenus)
                            }
                        )
                        // Shows a 1-based position: with four tabs, a step whose index is 2 reads
                        // as step 3 of 4.
                        ProgressBarLabel(
                            Modifier.padding(horizontal = 20.dp),
                            currentStep.value.index + 1,
                            insurerTabs.size,
                            AppColors.primary,
                            AppTheme.colors.progressBackground,
                            currentStep.value.label
                        )
                    }
                },
                sheetContent = {
                    sheetContent.value?.let {
                        when (it) {
                            BottomSheetType.BONUS -> {
                                BonusKeyboard(Modifier, null) { key ->
                                    viewModel.onBonusKeyPressed(key)
                                }
                            }

                            // Typed password is handed to the view model, which decides what
                            // happens with the PDF next; input is masked and capped at 100
                            // characters.
                            BottomSheetType.PDF_PASSWORD -> {
                                BottomSheetTextField(
                                    modalBottomSheetState,
                                    stringResource(R.string.insurer_password_dialog_title),
                                    stringResource(R.string.insurer_password_dialog_description),
                                    hint = stringResource(R.string.global_form_password_hint),
                                    keyboardType = KeyboardType.Password,
                                    isPassword = true,
                                    maxLength = 100,
                                    buttonLabel = stringResource(R.string.global_continue_button_title),
                                    onDone = { password ->
                                        viewModel.onPdfPasswordEntered(password)
                                    }
                                )
                            }

                            BottomSheetType.OPTIONS -> {
                                BottomSheetOptions(
                                    items = subMenus,
                                    onSelect = { onSubMenuSelected(it) }
                                )
                            }
                        }
                    }
                }
            ) { paddingValues ->
                Box(
                    Modifier
                        .fillMaxSize()
                        .clipToBounds()
                ) {
                    // Navigation starts at the insurer list; later steps are reached through
                    // routes from the view model's navigation events.
                    CustomNavHost(
                        Modifier.wrapContentSize(),
                        navController,
                        insurerTabs,
                        startDestination = FormStep.Insurer.route
                    )
                }
                // Placed after the Box so that the loading overlay draws above the form.
                LoadingViewCompose(loadingState)
            }
        }
        lifecycleScope.launch {
            // navigate is called from a coroutine started after setContent, so it relies on
            // navController having been assigned by composition.
            viewModel.navigationEvents.collect { route ->
                navController.navigate(route)
            }
        }
        // A failed load or save is shown; the form stays on its step so it can be retried.
        lifecycleScope.launch {
            viewModel.stateFlow.collect { event ->
                if (event is ErrorState) event.errorEvent?.let { showError(it) }
            }
        }
        // Pops one form step; on the first step nothing can be popped, so the activity closes.
        onBackPressedDispatcher.addCallback(this) {
            if (!navController.popBackStack()) {
                finish()
            }
        }

        subMenus.add(
            SubMenu(InsurerMenuOption.NewQuote.id, null, titleString = "Fazer uma nova cota\u00e7\u00e3o")
        )
        subMenus.add(
            SubMenu(InsurerMenuOption.ChangeInsurer.id, null, titleString = "Trocar seguro")
        )
        subMenus.add(
            SubMenu(InsurerMenuOption.DeleteInsurer.id, null, titleString = "N\u00e3o tenho mais seguro")
        )
        subMenus.add(
            SubMenu(InsurerMenuOption.HelpCenter.id, null, titleString = "Central de Ajuda")
        )

        // The tab contents read viewState.value during composition, after the content has assigned
        // viewState.
        insurerTabs.add(AccountTabItem(FormStep.Insurer.route, { padding ->
            InsurerInsuranceList(
                list = viewState.value.list,
                loading = viewState.value.state is LoadingStatus,
                onItemSelect = {
                    viewModel.onInsurerSelected(it)
                }
            )
        }, null, true))

        // toIntOrNull turns "3" into 3 and turns null or non-numeric text into null, which is
        // passed on as no month.
        insurerTabs.add(AccountTabItem(FormStep.DueDate.route, { padding ->
            MonthKeyboard(
                seletedMonth = viewState.value.form.expirationMonth,
                back = {
                    // The month comes back as its 1-based number in a string.
                    viewModel.onMonthSelected(it?.toIntOrNull())
                }
            )
        }, null, true))

        // The back callback opens the bonus keyboard in the shared sheet, and the keys typed there
        // go to onBonusKeyPressed.
        insurerTabs.add(AccountTabItem(FormStep.Bonus.route, { padding ->
            BonusView(
                seletedId = viewState.value.form.bonus,
                back = {
                    sheetContent.value = BottomSheetType.BONUS
                    coroutineScope.launch {
                        modalBottomSheetState.show()
                    }
                },
                request = { known ->
                    // "Não sei" (false) goes on without a bonus class.
                    if (!known) viewModel.onBonusSelected(null)
                    viewModel.onBonusConfirmed()
                }
            )
        }, null, true))

        insurerTabs.add(AccountTabItem(FormStep.Policy.route, { padding ->
            PolicyDescriptionView(isPolicyMode = showPdfAlert.value) {
                // Asks the system picker for PDF content only; the result arrives in
                // resultLauncher and then onPhotoSelected.
                resultLauncher.launch("application/pdf")
            }
        }, null, false))

        // Starts loading the insurer list; the first tab shows its loading state while the view
        // model's state is LoadingStatus.
        viewModel.loadInsurers()

        lifecycleScope.launch {
            // show suspends until the sheet has opened, so the next bottom-sheet event is handled
            // only after that.
            viewModel.bottomSheetEvents.collect { type ->
                sheetContent.value = type
                modalBottomSheetState.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, not only on the first one, with the same tag
        // and parameters.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag, params)
    }

    /** Opens the help menu in the bottom sheet. */
    fun showSubMenu(items: List<SubMenu>) {
        // Without menu items the sheet is not opened at all.
        if (items.isEmpty()) return
        sheetContent.value = BottomSheetType.OPTIONS
        coroutineScope.launch { modalBottomSheetState.show() }
    }

    /**
     * A new quote goes back to the dashboard asking it to start one; changing the insurer returns to
     * the first step; without insurance there is nothing to fill in, so the form closes.
     */
    fun onSubMenuSelected(item: SubMenu) {
        // The hide runs in its own coroutine, so the action below runs without waiting for the
        // sheet to close.
        coroutineScope.launch { modalBottomSheetState.hide() }
        when (InsurerMenuOption.fromId(item.id)) {
            InsurerMenuOption.NewQuote -> {
                // The activity's own launching intent is returned as the result, so its original
                // extras come back along with this flag.
                intent.putExtra("autoOpenNewQuote", true)
                setResult(RESULT_OK, intent)
                finish()
            }
            // Pops back to the insurer step and keeps it on the stack (inclusive is false), so the
            // list is shown again with the rest of the form still in place.
            InsurerMenuOption.ChangeInsurer -> navController.popBackStack(FormStep.Insurer.route, false)
            InsurerMenuOption.DeleteInsurer -> finish()
            InsurerMenuOption.HelpCenter -> openHelpCenter("INSURER", "INSURANCE")
            // An id that fromId does not recognise only closes the sheet.
            null -> Unit
        }
    }

    fun onPhotoSelected(uri: Uri?) {
        // The picked content is copied to a cache file, whose path is later checked with
        // File.exists before upload. A cancelled pick gives a null uri and posts nothing.
        if (uri == null) return
        imagePath.value = copyToCache(uri)
        // The PDF prompt stays hidden until an error event turns it back on.
        showPdfAlert.value = false

        // Any of these fields may be null when no vehicle is in the session; they are passed on
        // unchanged.
        val vehicleData = VehicleDebitRequest(
            vehicle?.registrationPlate,
            vehicle?.renavam,
            vehicle?.ownersDocument,
            vehicle?.state
        )
        showLoading()
        // Stored before posting so that the responses can be matched to this exact request.
        imageRequest = VehicleDebitRequestWrapper(vehicleData)
        EventBus.getDefault().post(imageRequest)
    }

    /**
     * Every pick overwrites the same cache file, and any exception while reading or writing yields
     * null instead of a path.
     */
    private fun copyToCache(uri: Uri): String? = runCatching {
        val file = File(cacheDir, "policy.pdf")
        // A null stream from the resolver also gives null; otherwise the path is returned after
        // both streams have been closed.
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            file.path
        }
    }.getOrNull()

}
