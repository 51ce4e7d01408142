/*
 * Shows a vehicle's saved insurer and manages its policy PDF: opening it, downloading it,
 * uploading a new one, removing it, and closing the screen once the insurer is deleted. The UI is
 * a Compose tree fed by FormViewModel.uiState, with one modal bottom sheet whose content is picked
 * by sheetType. A single loading overlay is driven both by the view model's loading state and by
 * onBeforeLogin/onRequestFinished. Server work goes through EventBus: each request is posted as a
 * holder object kept in a field, and every @Subscribe handler drops replies whose request does not
 * equal that field. Upload chains three steps (a request for an upload URL, the file transfer,
 * then a request that attaches the uploaded file), and results from the PDF viewer and the edit
 * form reload the view.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance

import app.insurer.assistance.ActivityViewModelFactory
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActivity
import app.ui3.BottomSheetDelete
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.BottomSheetOptions
import app.ui3.BottomSheetTextField
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.analytics2.DialogFactory
import app.events.AuthFailure
import app.events.ImageEvent
import app.events.InsurancePolicyDownloadFailure
import app.events.InsurancePolicyDownloadHolder
import app.events.InsurerDeleteFailure
import app.events.InsurerDeleteHolder
import app.events.InsurerDeletedEvent
import app.events.ReminderLoad
import app.events.InsurancePolicyDeleteFailure
import app.events.InsurancePolicyDeleteHolder
import app.events.ResponseBodyFetched
import app.events.FileImportAddedEvent
import app.events.PolicyUploadFailure
import app.events.VehicleDebitHolder
import app.events.VehicleDebitRequestWrapper
import app.insurer.ui2.InsurerSavedAction
import app.insurer.ui2.InsurerSavedCoroutine
import app.insurer.ui2.InsurerSavedSheetCallback
import app.insurer.ui2.SavedActionHandler
import insurer.SavedMenuOption
import app.insurer.ui2.SavedTabType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listeners.UploadListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.screens.BonusKeyboard
import app.ui.screens.InsurerSavedView
import app.ui.screens.MonthKeyboard
import session.SessionStore
import app.theme.AppTheme
import upload.UploadTask
import app.insurance.form.FormViewModel
import app.insurance.form.LoadingStatus
import app.insurance.form.ViewState
import java.io.File
import java.io.IOException

/**
 * The request fields below are correlation keys. A new post overwrites the field, so a late reply
 * to an older request of the same kind is ignored.
 */
class InsurerSavedActivity : BaseActivity() {

    lateinit var coroutineScope: CoroutineScope
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var viewState: State<ViewState>
    /**
     * Matched by InsurerDeletedEvent and InsurerDeleteFailure; it is not assigned in this class.
     */
    var quoteRequest: InsurerDeleteHolder? = null
    /**
     * First upload step: posted by onFileSelected. Its reply (ImageEvent or PolicyUploadFailure)
     * carries the upload URL or the error.
     */
    var changeRequest: VehicleDebitRequestWrapper? = null
    /**
     * Second upload step: posted once the file transfer ends. It is matched by
     * FileImportAddedEvent and AuthFailure.
     */
    var uploadRequest: VehicleDebitHolder? = null
    /**
     * Posted by openPolicy when no local or remote policy is known. It is matched by
     * ResponseBodyFetched and InsurancePolicyDownloadFailure.
     */
    var policyRequest: InsurancePolicyDownloadHolder? = null
    /**
     * Posted when the PDF viewer asks for deletion. It is matched by ReminderLoad and
     * InsurancePolicyDeleteFailure.
     */
    var removeRequest: InsurancePolicyDeleteHolder? = null
    var softwareKeyboardController: SoftwareKeyboardController? = null
    /**
     * Read from the launching intent and passed as force to loadView in onCreate and again after a
     * successful upload. The editor and viewer reloads pass false instead.
     */
    var forceQuotation: Boolean = false
    var autoOpenPolicyUpload: Boolean = false
    private val formViewModel: FormViewModel by viewModels { ActivityViewModelFactory(this, 5) }
    /**
     * Selects which content the bottom sheet composes; null composes an empty sheet.
     */
    val sheetType = mutableStateOf<SavedTabType?>(null)
    /**
     * Path of the cached copy of the picked PDF. It is written by onFileSelected and read back in
     * the ImageEvent handler, which may run much later.
     */
    val selectedFilePath = mutableStateOf<String?>(null)
    /** Runs the actions of the saved insurer view (policy, edit, contact, sheets). */
    val savedActions = SavedActionHandler(this, 3)
    /**
     * Opens the insurer form to change the insurer; a saved change reloads the screen.
     */
    val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) formViewModel.loadView(vehicle?.registrationPlate, force = false)
        }
    val pendingAction = mutableStateOf<String?>(null)
    /**
     * Filled in onCreate and handed to the options sheet. Its ids come from SavedMenuOption, so
     * the selection callback can tell the entries apart.
     */
    val subMenuItems: ArrayList<SubMenu> = arrayListOf()
    /**
     * One flag shared by composition (onCreateBodyWrapper) and the request callbacks. Whichever
     * writes last decides whether the overlay shows.
     */
    val loadingVisible = mutableStateOf(false)
    /**
     * Sent with the screen-tracking call in onResume.
     */
    val journeyProperties = hashMapOf<String, String>()
    /**
     * When the PDF viewer returns RESULT_OK, the view is reloaded without forcing a quotation so
     * the policy state is refreshed; a policy deleted there is removed on the server first.
     */
    val pdfViewerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when {
                // The delete branch must come first: a delete result also has RESULT_OK and would
                // otherwise only reload.
                result.resultCode == RESULT_OK && result.data?.getBooleanExtra("delete", false) == true -> {
                    onBeforeLogin()
                    // The holder is kept so the deletion reply can be told apart from other
                    // InsurancePolicyDeleteHolder replies.
                    removeRequest = InsurancePolicyDeleteHolder(vehicle?.registrationPlate)
                    EventBus.getDefault().post(removeRequest)
                }
                // A plain OK from the viewer reloads with force = false, whatever forceQuotation
                // holds.
                result.resultCode == RESULT_OK -> formViewModel.loadView(vehicle?.registrationPlate, force = false)
                else -> Unit
            }
        }
    /**
     * Receives the document picked by the chooser built in openPolicy. A cancelled pick leaves
     * state untouched; the overlay was not shown yet at that point.
     */
    val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // The picked content Uri may be null. onFileSelected then keeps no path, and the
                // later ImageEvent ends the flow by only hiding the overlay.
                RESULT_OK -> onFileSelected(result.data?.data)
                else -> Unit
            }
        }

    /**
     * Runs as composition. The lateinit fields assigned here (scope, sheet state, viewState) are
     * read later by the event handlers and sheet callbacks, so they exist only after setContent
     * has composed.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun onCreateContent() {
        coroutineScope = rememberCoroutineScope()
        // skipHalfExpanded makes the sheet go straight from hidden to fully expanded.
        modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        softwareKeyboardController = LocalSoftwareKeyboardController.current
        // Every body and sheet read of viewState.value recomposes when the view model emits a new
        // ViewState.
        viewState = formViewModel.uiState.collectAsState()
        ScreenWithModalBottomSheet(
            sheetState = modalBottomSheetState,
            backgroundColor = AppTheme.colors.background,
            sheetContent = {
                onCreateBottomSheetWrapper()
            },
            topBar = {
                onCreateToolBarWrapper()
            },
            content = { values ->
                onCreateBodyWrapper(values)
            }
        )
    }

    @Composable
    private fun onCreateToolBarWrapper() {
        // Back arrow and dots action delegate to these callables. The toolbar only forwards the
        // clicks.
        val leftIcon = InsurerSavedAction(this, 1)

        val rightIcon = InsurerSavedAction(this, 2)

        val title =
            stringResource(id = R.string.insurer_company_list_navigation_title)

        ToolBar(
            title = title,
            onBackClick = { leftIcon() },
            action = "DOTS",
            onActionClick = { rightIcon() }
        )
    }

    @OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
    @Composable
    private fun onCreateBottomSheetWrapper() {
        // Each SavedTabType gets its own sheet content. Month and bonus pickers start from the
        // form's current values, so reopening a picker shows the saved choice.
        when (sheetType.value) {
            SavedTabType.MONTH -> MonthKeyboard(
                seletedMonth = viewState.value.form.expirationMonth,
                back = InsurerSavedSheetCallback(this, 3)
            )

            SavedTabType.BONUS -> BonusKeyboard(
                modifier = Modifier,
                seletedId = viewState.value.form.bonus,
                back = InsurerSavedSheetCallback(this, 4)
            )

            SavedTabType.DELETE -> BottomSheetDelete(
                title = "Excluir seguro",
                message = "Você tem certeza que deseja excluir esse seguro?",
                onConfirm = InsurerSavedSheetCallback(this, 2)
            )

            SavedTabType.OPTIONS -> BottomSheetOptions(
                title = "O que você deseja fazer?",
                items = subMenuItems,
                onSelect = InsurerSavedSheetCallback(this, 0)
            )

            // The password sheet shares the screen's sheet state so it can control showing and
            // hiding itself. Input is capped at 100 characters.
            SavedTabType.PDF_PASSWORD -> BottomSheetTextField(
                state = modalBottomSheetState,
                title = stringResource(id = R.string.insurer_password_dialog_title),
                subtitle = stringResource(id = R.string.insurer_password_dialog_description),
                hint = stringResource(id = R.string.global_form_password_hint),
                keyboardType = KeyboardType.Password,
                isPassword = true,
                maxLength = 100,
                buttonLabel = stringResource(id = R.string.global_continue_button_title),
                onDone = InsurerSavedSheetCallback(this, 1)
            )

            null -> Unit
        }
    }

    @Composable
    private fun onCreateBodyWrapper(values: PaddingValues) {
        // Nothing is drawn until the view model supplies an insurer; only the loading overlay can
        // show before then.
        viewState.value.insurer?.let { availableInsurance ->
            InsurerSavedView(
                vehicle = vehicle,
                insurance = availableInsurance,
                onTabSelected = { action, value -> savedActions(action, value) }
            )
        }
        // Recomputed on every recomposition of the body. A new ViewState therefore resets the
        // overlay to match the view model, even while an EventBus request is running.
        loadingVisible.value = viewState.value.state is LoadingStatus
        LoadingViewCompose(loading = loadingVisible)
    }

    /**
     * Here onBeforeLogin just shows the loading overlay before a request is posted.
     * onRequestFinished hides it in every reply handler.
     */
    override fun onBeforeLogin() {
        loadingVisible.value = true
    }

    override fun onRequestFinished() {
        loadingVisible.value = false
    }

    /**
     * Copies the chosen document to a cache file and keeps that file's path, then asks for an
     * upload URL. The upload itself
     * starts in the ImageEvent handler, which reads selectedFilePath back.
     */
    fun onFileSelected(uri: Uri?) {
        // A null uri stores null. Otherwise the path of the fixed cache file is stored even when
        // copying failed, and the existence check in the ImageEvent handler catches that case.
        selectedFilePath.value = uri?.let { copyToCache(it) }
        // The request identifies the vehicle by plate, RENAVAM, owner document and state. The same
        // shape is reused for the policy download.
        val request = VehicleDebitRequest(
            vehicle?.registrationPlate,
            vehicle?.renavam,
            vehicle?.ownersDocument,
            vehicle?.state
        )
        onBeforeLogin()
        // Stored before posting so the reply, which may arrive on another thread, can match it.
        changeRequest = VehicleDebitRequestWrapper(request)
        EventBus.getDefault().post(changeRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing preference is stored as an empty value, so journey_version is always present
        // in the tracked properties.
        val journeyVersion = AppUtils.getPreferences(this, "PREFS_UTILS")
            .getString("INSURANCE_JOURNEY_VERSION", null) ?: ""
        journeyProperties["journey_version"] = journeyVersion
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_insurance_saved, this)
        // vehicle must be set before setContent and loadView, because the body, the requests and
        // getPlateDigits all read it.
        vehicle = SessionStore.getSelectedVehicle(this)
        forceQuotation = intent.getBooleanExtra("forceQuotation", false)
        autoOpenPolicyUpload = intent.getBooleanExtra("autoOpenPolicyUpload", false)
        setContent {
            onCreateContent()
        }
        lifecycleScope.launch(block = InsurerSavedCoroutine(this, 10))

        // Back just finishes, without setting a result; only a deleted insurer returns RESULT_OK.
        onBackPressedDispatcher.addCallback(this@InsurerSavedActivity) {
            finish()
        }
        subMenuItems.add(
            SubMenu(
                SavedMenuOption.Quote.id,
                null,
                titleString = "Fazer uma nova cotação"
            )
        )
        subMenuItems.add(
            SubMenu(
                SavedMenuOption.Change.id,
                null,
                titleString = "Trocar seguro"
            )
        )
        subMenuItems.add(
            SubMenu(
                SavedMenuOption.Delete.id,
                null,
                titleString = "Não tenho mais seguro"
            )
        )
        subMenuItems.add(
            SubMenu(
                SavedMenuOption.HelpCenter.id,
                null,
                titleString = "Central de Ajuda"
            )
        )
        // The first load runs after content is set. Until uiState emits an insurer, the body shows
        // only the overlay.
        formViewModel.loadView(
            plate = vehicle?.registrationPlate,
            force = forceQuotation
        )
    }

    @Subscribe
    fun onEvent(event: InsurerDeletedEvent) {
        // Replies to any other request are ignored, so several screens can subscribe at once
        // without reacting to each other's traffic.
        if (event.request != quoteRequest) {
            return
        }
        // The original intent is returned with RESULT_OK, so the caller can tell the insurer was
        // removed.
        setResult(RESULT_OK, intent)
        finish()
        applyCloseTransition()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including the return from the PDF viewer or the edit form.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag, journeyProperties)
    }

    @Subscribe
    fun onEvent(event: InsurerDeleteFailure) {
        if (event.request != quoteRequest) {
            return
        }
        onRequestFinished()
        ValidationUtils.handleError(this, event, 1, tag)
    }

    @Subscribe
    fun onEvent(event: ImageEvent) {
        if (event.request != changeRequest) {
            return
        }
        // The cast reads back the VehicleDebitRequest posted by onFileSelected. That same object
        // is later given the image key and re-posted.
        val request = (event.request as VehicleDebitRequestWrapper?)?.body
        // If the reply has no upload URL, or no file path was kept, the elvis only hides the
        // overlay and no error is shown.
        event.image?.url?.let { url ->
            selectedFilePath.value?.let { selectedFile ->
                if (File(selectedFile).exists()) {
                    // The kept file is sent to the URL from the reply. The next request is posted
                    // only from onUploadReady, so the server never attaches a file that failed to
                    // upload.
                    UploadTask(url, null).also {
                        it.listener = object : UploadListener {
                            // Progress is ignored; the overlay stays until a later reply ends the
                            // flow.
                            override fun onProgressUpdate(vararg values: Int?) {}

                            // The uploaded file's key goes with the request that adds it to the
                            // insurer; the reply is matched by uploadRequest.
                            override fun onUploadReady() {
                                request?.image = event.image?.image
                                uploadRequest = VehicleDebitHolder(request)
                                EventBus.getDefault().post(uploadRequest)
                            }

                            override fun onUploadError(throwable: Throwable) {
                                onRequestFinished()
                                ValidationUtils.showGenericError(this@InsurerSavedActivity, tag)
                            }
                        }
                    }.execute(selectedFile, "FULL")
                } else {
                    // The copy made by copyToCache failed or was removed, so there is nothing to
                    // upload.
                    onRequestFinished()
                    ValidationUtils.showGenericError(this, tag)
                }
            }
        } ?: onRequestFinished()
    }

    @Subscribe
    fun onEvent(event: PolicyUploadFailure) {
        // A failure of the first upload step shares changeRequest with ImageEvent.
        if (event.request != changeRequest) {
            return
        }
        onRequestFinished()
        handleRequestError(event)
    }

    @Subscribe
    fun onEvent(event: FileImportAddedEvent) {
        if (event.request != uploadRequest) {
            return
        }
        // The upload chain ends here. The overlay hides before the success message appears.
        onRequestFinished()
        val dialog = DialogFactory.createOverlayView(this, null)
        dialog.showTimedMessage(null, "Arquivo enviado com sucesso!", 300L, "SUCCESS")
        // Once the message is gone the saved insurer is loaded again, with the new policy.
        dialog.setOnDismissListener { formViewModel.loadView(vehicle?.registrationPlate, forceQuotation) }
    }

    @Subscribe
    fun onEvent(event: AuthFailure) {
        // AuthFailure counts only as a failure of the attach step, not of the other requests.
        if (event.request != uploadRequest) {
            return
        }
        onRequestFinished()
        handleRequestError(event)
    }

    @Subscribe
    fun onEvent(event: ResponseBodyFetched) {
        if (event.request != policyRequest) {
            return
        }
        onRequestFinished()
        // The key names the cached PDF by insurer and expiry month; for insurerId 7 and
        // expirationMonth 3 it is "ID7EM3". With no insurer in the state there is no key and
        // nothing is saved.
        val key = viewState.value.insurer?.let { "ID" + it.insurerId + "EM" + it.expirationMonth }
        val body = event.body
        val file =
            if (key != null && body != null) {
                // Saved under the same prefix, plate digits and key that openPolicy looks up. A
                // downloaded policy is therefore found locally the next time it is opened.
                AppUtils.saveFile(
                    this,
                    "INSURER_POLICY",
                    body.byteStream(),
                    getPlateDigits(),
                    key,
                    ".pdf"
                )
            } else {
                null
            }
        val request = event.request as InsurancePolicyDownloadHolder?
        // always false for a non-null request
        val requestFlag: Boolean? = if (request != null) false else null
        if (requestFlag == true) {
            return
        }
        // If saving failed or no key was available, no viewer opens, and the overlay is already
        // hidden.
        if (file?.exists() == true) {
            val uri = Uri.fromFile(file)
            val intent = Intent(
                this,
                PDFRendererActivity::class.java
            ).apply {
                putExtra(
                    "TITLE_EXTRA",
                    getString(R.string.insurer_policy_title)
                )
                // hasDelete lets the viewer offer removal. That choice comes back through
                // pdfViewerLauncher as the delete extra.
                putExtra("hasDelete", true)
                putExtra("imageUri", uri)
                putExtra("VEHICLE_EXTRA", vehicle)
                putExtra("REQUEST_CODE", 132)
            }
            pdfViewerLauncher.launch(intent)
        }
    }

    @Subscribe
    fun onEvent(event: InsurancePolicyDownloadFailure) {
        if (event.request != policyRequest) {
            return
        }
        onRequestFinished()
        // The download holder drives the branches below, which decide whether an error is shown.
        val request = event.request as InsurancePolicyDownloadHolder?
        // always false for a non-null request
        val requestFlag: Boolean? = if (request != null) false else null
        if (requestFlag == true && AppUtils.isNetworkAvailable(this)) {
            handleRequestError(event)
            return
        }
        // With a request present, the error is shown only when no cached PDF exists for the
        // insurer's key. When a cached copy exists the failure passes silently, and with no
        // insurer key nothing is checked.
        if (requestFlag == false) {
            val key = viewState.value.insurer?.let { "ID" + it.insurerId + "EM" + it.expirationMonth }
            if (key != null) {
                try {
                    val policyPath = AppUtils.getFilePath(
                        this,
                        "INSURER_POLICY",
                        getPlateDigits(),
                        key,
                        ".pdf",
                        false
                    )
                    if (!File(policyPath).exists()) {
                        handleRequestError(event)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ReminderLoad) {
        if (event.request != removeRequest) {
            return
        }
        onRequestFinished()
        // Clears the policy URL in the state without a reload. A later openPolicy with a non-empty
        // token then finds no URL and no local file, so it downloads again.
        formViewModel.mutableUiState.update { it.copy(insurer = it.insurer?.copy(insurancePolicyUrl = null)) }
        try {
            // Removes this plate's cached files, including the policy saved by the download
            // handler.
            AppUtils.deleteFiles(this, getPlateDigits(), true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Shown after the overlay is hidden and the state is updated, so the screen already
        // reflects the removal when the message appears.
        DialogFactory.createOverlayView(this@InsurerSavedActivity, null)
            .showTimedMessage(null, "Apólice removida", 300L, "SUCCESS")
    }

    @Subscribe
    fun onEvent(event: InsurancePolicyDeleteFailure) {
        if (event.request != removeRequest) {
            return
        }
        onRequestFinished()
        // Removal errors go through the same shared error handler as insurer deletion failures.
        ValidationUtils.handleError(this, event, 1, tag)
    }

    /**
     * A non-empty token means a policy exists and should be shown. A null or empty token opens the
     * document picker to upload one instead.
     */
    fun openPolicy(token: String?) {
        if (token.isNullOrEmpty().not()) {
            val insurer = viewState.value.insurer
            // Same key format as in the download handlers, e.g. "ID7EM3". It ties the lookup here
            // to the file saved there.
            val companyId = insurer?.let { "ID" + it.insurerId + "EM" + it.expirationMonth }
            var hasLocalPolicy = false
            var policyFile: File? = null
            if (companyId != null) {
                // An IOException while resolving the path is treated as no local copy, so the code
                // falls through to the URL or download branch.
                try {
                    val filePath = AppUtils.getFilePath(
                        this,
                        "INSURER_POLICY",
                        getPlateDigits(),
                        companyId,
                        ".pdf",
                        true
                    )
                    policyFile = File(filePath)
                    if (policyFile.exists()) {
                        hasLocalPolicy = true
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // A download is posted only when there is neither a cached file nor a policy URL in
            // the state. Otherwise the viewer opens straight away.
            if (!hasLocalPolicy && insurer?.insurancePolicyUrl == null) {
                val request = VehicleDebitRequest(
                    vehicle?.registrationPlate,
                    vehicle?.renavam,
                    vehicle?.ownersDocument,
                    vehicle?.state
                )
                onBeforeLogin()
                policyRequest = InsurancePolicyDownloadHolder(request)
                EventBus.getDefault().post(policyRequest)
            } else {
                val uri = policyFile?.let { Uri.fromFile(it) }

                Intent(this, PDFRendererActivity::class.java).apply {
                    putExtra(
                        "TITLE_EXTRA",
                        getString(R.string.insurer_policy_title)
                    )
                    putExtra("hasDelete", true)
                    // A cached file is passed as a file Uri. Otherwise the viewer gets the token
                    // as URL along with the key and prefix used for cached policies.
                    if (hasLocalPolicy) {
                        putExtra("imageUri", uri)
                    } else {
                        putExtra("infoFileName", companyId)
                        putExtra("prefix", "INSURER_POLICY")
                        putExtra("imageUrl", token)
                    }
                    putExtra("REQUEST_CODE", 132)
                }.also {
                    pdfViewerLauncher.launch(it)
                }

                // The transition is applied after launch, only on this branch; the download branch
                // opens the viewer later, from ResponseBodyFetched.
                applyOpenTransition()
            }
        } else {
            // Restricts the picker to local PDFs and grants read access to the returned Uri, so
            // copyToCache can open it.
            val intent = Intent("android.intent.action.GET_CONTENT").also {
                it.type = "application/pdf"
                it.putExtra("android.intent.extra.LOCAL_ONLY", true)
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            filePickerLauncher.launch(
                Intent.createChooser(
                    intent,
                    "Selecione o documento"
                )
            )
        }
    }

    /**
     * Exposes the activity-scoped view model to the helper callables that receive this activity.
     */
    fun getViewModel(): FormViewModel = formViewModel

    private fun copyToCache(uri: Uri): String {
        // One fixed cache file is reused, so picking a new document replaces the previous copy.
        val file = File(cacheDir, "insurer_policy_upload.pdf")
        file.delete()
        try {
            // A null stream (provider returned nothing) leaves no file behind. The path is still
            // returned, and the upload handler's existence check rejects it.
            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        } catch (e: Exception) {
            // A partial copy is removed so it is never uploaded.
            file.delete()
            e.printStackTrace()
        }
        return file.path
    }

    fun getPlateDigits(): String {
        val plate =
            vehicle?.registrationPlate?.let { it.replace(" ", "", false).replace("-", "", false) }
        return plate ?: ""
    }
}
