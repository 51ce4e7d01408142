/*
 * Runs the insurance quotation for one vehicle as a single screen whose content is chosen by a
 * status string from the server. requestInsuranceData posts a status request over EventBus. The
 * matching onEvent handler stores the status and, for most values, posts a follow-up request whose
 * reply fills one state holder (form pages, quotations, pre-checkout, hybrid, waiting or
 * processing payload), which the Compose tree built in onCreate reads. Each request object is kept
 * in a field, and a reply is handled only when it carries that request. Form, selection, cancel
 * and order replies re-read the status; failures close the loading overlay and show an error
 * dialog.
 */
package br.com.dormerix.zonaazul.activity.insurer

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sheets.InsurancePaymentOptionsSheet
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.form.DirectDebitCheckout
import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsuranceQuotation
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.model.form.InsurerProcessing
import br.com.dormerix.zonaazul.model.form.InsurerQuoteSelectBody
import br.com.dormerix.zonaazul.model.form.InsurerTimeline
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.model.form.WebPaymentInfo
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import app.ui3.VehicleItemsUI.HeaderVehicle
import app.ui3.LoadingViewCompose
import app.ui3.ProgressBar
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.SelectedVehicleState
import app.ui3.ToolBar
import app.events.BalanceFailure
import app.events.BpoQuoteFailure
import app.events.BpoQuoteRequestedEvent
import app.events.InsuranceLoginHybridEvent
import app.events.CancelFailure
import app.events.CheckoutFailure
import app.events.CodeDescriptionHolder
import app.events.CredentialsHolder
import app.events.DeclineFailure
import app.events.DepositFailure
import app.events.DeviceTokenHolder
import app.events.EmailHolder
import app.events.FeedFailure
import app.events.InsurerQuoteSendFailure
import app.events.InsurerQuoteSentEvent
import app.events.InsurerFormListFailure
import app.events.DeviceTokenHybridEvent
import app.events.InsuranceQuoteHybridFailure
import app.events.InsuranceQuoteHybridEvent
import app.events.HybridTransmissionFailure
import app.events.InsuranceChatFailure
import app.events.InsuranceChatEvent
import app.events.InsuranceChatRequestedEvent
import app.events.DirectDebitOrderFailure
import app.events.DirectDebitOrderSubmittedEvent
import app.events.InsurerCheckoutHolder
import app.events.InsurerCheckoutRequest
import app.events.InsurerCheckoutSubmittedEvent
import app.events.InsurerFormAnswersWrapper
import app.events.InsurerFormRequest
import app.events.InsurerProcessingEvent
import app.events.InsurerQuoteRequest
import app.events.InsurerQuoteSelectHolder
import app.events.InsurerQuoteStatusEvent
import app.events.ListHolder
import app.events.LoginFailure
import app.events.ItemListEvent2
import app.events.PaymentMethodEventAlt
import app.events.PaymentMethodRequest
import app.events.InsurerPreCheckoutFailure
import app.events.InsurerPreCheckoutEvent
import app.events.InsurerPreCheckoutRequest
import app.events.InsuranceQuotationsEvent
import app.events.InsuranceQuotesHolder
import app.events.TextRequestFailure
import app.events.TextRequestDoneEvent
import app.events.QuoteChatHolder
import app.events.InsurerQuoteCreateHolder
import app.events.InsurerQuoteStatusHolder
import app.events.RefundFailed
import app.events.TextPairHolder
import app.events.TextRequest
import app.events.TokenHolder
import app.events.FormQuoteListEvent
import app.events.TransmissionSubmitFailure
import app.events.InsurerFormAcceptedEvent
import app.events.VoucherFailure
import app.ui.form.FormValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.LoadingLottie
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.insurer.ui.InsurerQuoteFormActivity
import app.analytics.ListenerAdapter
import app.util.messages.ItemSheet
import app.insurer.ui.QuoteResultDetail
import app.theme.AppColors
import app.theme.AppTheme
import app.insurer.views.FormNavHostController
import app.insurer.views.InsurerQuotationBPO
import app.insurer.views.InsurerQuotationResult
import views.InsurerQuoteHybrid
import app.insurer.views.InsurerQuoteProcessingDetailed
import app.insurer.views.InsurerQuoteProcessingSectioned
import app.insurer.views.ProgressBarForm
import views.QuotationResultError
import app.insurer.views.QuoteTimelineStatus
import zipcode.SearchZipCodeBottomSheet

@Suppress("unused")
class InsurerQuoteActivity : InsurerQuoteFormActivity() {

    // ------------------------------------------------------------------------
    // Screen State
    // ------------------------------------------------------------------------
    val titleRes = mutableIntStateOf(R.string.insurer_quotation_navigation_title)
    /**
     * Form answers keyed by field: written by the form's change callback and removed by its clear
     * callback, then handed back to FormNavHostController so it can read them.
     */
    val answersState = mutableStateMapOf<String, String>()

    /**
     * Set by restartQuote and cleared by the cancel reply or its failure. While it is true, a
     * QUOTATION_LOADING status does not schedule the delayed re-check, so the cancel reply's own
     * status request is the one that follows.
     */
    val deleteFlow = mutableStateOf(false)
    /**
     * Written only by the InsuranceChatEvent reply. It is passed to the offers list and, as
     * "enabledLiveChat", to the detail screen.
     */
    val liveChatEnabled = mutableStateOf(false)

    /**
     * Null until the QUOTATION_READY reply arrives; then a flat list of every offer across all
     * quotation groups.
     */
    val quotations = mutableStateOf<List<InsuranceQuote>?>(null)
    /**
     * Pre-checkout for the CHECKOUT status. It supplies the payment options, web payment info, id
     * and both timelines used by startWebPayment, startProductBuy and the CHECKOUT content.
     */
    val preCheckout = mutableStateOf<InsurerPreCheckout?>(null)
    /**
     * Payload for the PROCESSING status; its layout string picks between the detailed and the
     * sectioned processing view.
     */
    val processingState = mutableStateOf<InsurerProcessing?>(null)
    /**
     * Payload for the TRANSMISSION_HYBRID screen. It is first filled by the hybrid selection reply
     * and then replaced by the hybrid transmission reply.
     */
    val hybridState = mutableStateOf<InsuranceHybrid?>(null)
    /**
     * Payload for the WAITING_BPO screen. While it is null, or any of its fields is null, the
     * screen falls back to the fixed Portuguese texts in the WAITING_BPO branch.
     */
    val waitingBpoState = mutableStateOf<InsuranceHybrid?>(null)

    /**
     * Mirrors whether the latest status is QUOTATION_LOADING. onBackPressed then finishes the
     * screen itself instead of deferring to the parent's back handling.
     */
    val finishOnBack = mutableStateOf(false)
    /**
     * Chooses the toolbar action ("DOTS" or "HELP") and is passed to the offers list; both toolbar
     * actions open the same options menu.
     */
    val showDotsMenu = mutableStateOf(false)
    // True while the payment options sheet is open; the checkout timeline is then drawn for it.
    val showMoreFlag = mutableStateOf(false)
    /**
     * Reset to false once a quote is selected directly, without a confirmation sheet, in the
     * "submit" action.
     */
    val quoteSheetVisible = mutableStateOf(false)
    /**
     * Most status branches of the content reset this to null each time they compose.
     */
    var pendingAction: String? = null

    // status da cotação (string state machine)
    val status = mutableStateOf<String?>(null)

    // Bottom sheet de busca de CEP e sheet de opções de pagamento
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Assigned inside setContent, so it exists only after the first composition. onBackPressed and
     * the zip-code sheet callbacks use it to show or hide the modal sheet.
     */
    lateinit var scope: CoroutineScope
    /**
     * Created at the end of onCreate. onBackPressed and startWebPayment use it, so neither may run
     * before onCreate completes.
     */
    lateinit var paymentOptionsInsuranceBottomSheet: InsurancePaymentOptionsSheet

    // ------------------------------------------------------------------------
    // Result Launcher
    // ------------------------------------------------------------------------
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The returning screen's REQUEST_CODE extra picks the step (ListenerAdapter kind 24):
            // a picked card or bank goes on to payment and checkout, a failed payment back to
            // its options; the checkout replies then re-read the status from the server.
            ListenerAdapter(this, 24).onActivityResult(it)
        }

    // Pending requests, matched against incoming events
    var quoteRequest: InsurerFormRequest? = null
    /**
     * Status request. It is replaced on every requestInsuranceData call, so only the reply to the
     * latest poll is acted on by InsurerQuoteStatusEvent and BalanceFailure.
     */
    var vehicleRequest: InsurerQuoteStatusHolder? = null
    /**
     * Form submission posted by onFlowCompleted at QUOTATION_START. Success re-reads the status;
     * InsurerQuoteSendFailure shows an error.
     */
    var quoteFormRequest: InsurerQuoteCreateHolder? = null
    /**
     * Cancel request posted by restartQuote, matched by TextRequestDoneEvent and
     * TextRequestFailure.
     */
    var cancelRequest: TextRequest? = null
    /**
     * Offers request posted at QUOTATION_READY. Both InsuranceQuotationsEvent and CheckoutFailure
     * are matched against it.
     */
    var quoteReadyRequest: InsuranceQuotesHolder? = null
    /**
     * Selection of a HYBRID offer. Its reply switches the screen to TRANSMISSION_HYBRID without a
     * new status request.
     */
    var hybridSelectRequest: InsurerQuoteRequest? = null
    /**
     * Selection of a NATIVE offer. Its reply sets TRANSMISSION and loads the transmission form
     * pages at once.
     */
    var nativeSelectRequest: InsurerQuoteSelectHolder? = null
    /**
     * Request for the transmission form pages, posted when the status is TRANSMISSION. Answered by
     * FormQuoteListEvent or LoginFailure.
     */
    var transmissionRequest: EmailHolder? = null
    /**
     * Transmission answers posted by onFlowCompleted while the status is TRANSMISSION.
     */
    var transmissionFormRequest: InsurerFormAnswersWrapper? = null
    /**
     * Request posted at TRANSMISSION_HYBRID. Its reply replaces hybridState.
     */
    var hybridTransmissionRequest: DeviceTokenHolder? = null
    /**
     * Matched by InsuranceChatRequestedEvent, which opens the chat-requested screen, and by
     * FeedFailure.
     */
    var chatRequest: QuoteChatHolder? = null
    /**
     * Chat availability request, posted together with every status request.
     */
    var chatEnabledRequest: TextPairHolder? = null
    /**
     * Pre-checkout request posted at CHECKOUT.
     */
    var checkoutRequest: InsurerPreCheckoutRequest? = null
    /**
     * Matched by the direct-debit order events; success re-reads the status.
     */
    var bpoRequest: InsurerCheckoutHolder? = null
    /**
     * Matched by InsurerCheckoutSubmittedEvent and DepositFailure; success re-reads the status.
     */
    var pendingRequest: InsurerCheckoutRequest? = null
    /**
     * Processing payload request posted at PROCESSING.
     */
    var processingRequest: TokenHolder? = null
    /**
     * Its company field picks the request code passed to startProductBuy when the payment method
     * arrives.
     */
    var paymentMethodRequest: PaymentMethodRequest? = null
    /**
     * Posted by the "call_bpo" action. Its reply moves the screen to WAITING_BPO.
     */
    var waitingBpoRequest: CodeDescriptionHolder? = null
    /**
     * Posted when the status is WAITING_BPO. Its reply fills waitingBpoState.
     */
    var bpoWaitingRequest: CredentialsHolder? = null

    /**
     * Built in onCreate, before any menu tap can occur. It is added to the menu only if it is
     * non-null when the menu is first built, and it is removed from the cached menu after a
     * successful cancel.
     */
    var deleteOption: BasicOption? = null
    /**
     * Cache for optionsMenu. Later calls reuse the same sheet, so removing the DELETE option from
     * it lasts for the life of the activity.
     */
    private var optionsSheet: ItemSheet? = null

    /**
     * The toolbar's options menu (built on first use): help, and the restart option that is
     * removed once the quote was cancelled. Picks go to ListenerAdapter's BaseComposeActivity branch
     * (DELETE restarts through onSetupComplete, FAQ opens the help center).
     */
    fun optionsMenu(): ItemSheet {
        // The cached sheet is returned unchanged, so the deleteOption present at first build
        // decides the initial options.
        optionsSheet?.let { return it }
        // The FAQ entry is always first; the DELETE entry, when present, follows it.
        val options = arrayListOf<Any?>(BasicOption("FAQ", getString(R.string.insurer_menu_help)))
        deleteOption?.let { options.add(it) }
        val sheet = ItemSheet(this)
        sheet.setup(null, R.layout.item_combo_image, 125, options)
        // Every pick goes through a new ListenerAdapter of kind 0, which receives the tapped view
        // and the option object.
        sheet.setItemEventListener { view, item -> ListenerAdapter(this, 0).onItemSelected(view, item) }
        optionsSheet = sheet
        return sheet
    }

    /**
     * The zip code picked in the zip-code sheet: it fills the form's ZIPCODE field and looks the
     * address up.
     */
    val zipCodeResult: (String) -> Unit = { zipCode ->
        val fieldId = quotes?.flatMap { it.fields.orEmpty() }?.firstOrNull { it.type == "ZIPCODE" }?.id
        updateFieldValue(fieldId, zipCode, null)
        requestZipCodeLookup(zipCode)
    }
    /**
     * Read from the "vehicleModelValue" intent extra in onCreate and sent as the vehicle in both
     * the form request and the answers body.
     */
    var vehicleModelValue: VehicleModelValue? = null
    // Pre-checkout id returned by the payment screens, used for the order that follows.
    var selectedId: Int? = null

    /**
     * Dispatches the offer and checkout actions raised by the result, processing and detail
     * composables. Only "submit", "call_bpo", "checkout" and "seeMore" do anything; any other
     * action string only builds an analytics bundle that is never logged.
     */
    fun handleQuoteAction(
        action: String,
        quote: InsuranceQuote? = null,
        checkout: InsurerPreCheckout? = null,
        sheet: QuoteSheet? = null,
        callToAction: FormCallToAction? = null,
        skipRequestCode: Boolean = false
    ) {
        // This bundle is logged only by the "call_bpo" branch.
        val bundle = Bundle()
        bundle.putString("journey_version", journeyVersion ?: "")
        when (action) {
            "submit" -> {
                // The insurer name serves as the plan name for the confirmation sheet and for the
                // analytics event in onQuoteSelected.
                val companyName = quote?.insuranceCompany?.name
                // With a sheet, selection is left to the confirmation sheet, and the method
                // returns before selecting or hiding anything.
                if (sheet != null) {
                    confirmationBottomSheet.bindQuote(sheet, quote, null, companyName, false)
                    return
                }
                // Without a sheet, the quote is selected at once and the sheet flag is cleared.
                onQuoteSelected(quote, companyName)
                quoteSheetVisible.value = false
            }

            "call_bpo" -> {
                // The experiment id is read from remote config each time and sent with the plate.
                val experimentId = AppUtils.getConfigString("insurance_experiment_id")
                // The overlay stays open until BpoQuoteFailure closes it, or until a later reply
                // on the WAITING_BPO path closes it.
                backToStart()
                waitingBpoRequest = CodeDescriptionHolder(vehicle?.registrationPlate, experimentId)
                EventBus.getDefault().post(waitingBpoRequest)
                AnalyticsTracker.getInstance(this).logEvent(bundle, "request_bpo_button")
            }

            "checkout" -> startWebPayment(checkout?.webPaymentInfo)

            "seeMore" -> {
                // The detail screen receives the quote, sheet, checkout, call to action and chat
                // flag as extras.
                val intent = Intent(this, InsurerQuoteResultDetailActivity::class.java)
                intent.putExtra("quote", quote)
                intent.putExtra("sheet", sheet)
                intent.putExtra("checkout", checkout)
                intent.putExtra("callToAction", callToAction)
                intent.putExtra("enabledLiveChat", liveChatEnabled.value)
                // The REQUEST_CODE tells ListenerAdapter how to treat the returned result. A sheet
                // wins over a call to action: sheet and callToAction both set gives 200, only
                // callToAction gives 202. With neither, or with skipRequestCode true, no code is
                // added.
                if (!skipRequestCode) {
                    if (sheet != null) {
                        intent.putExtra("REQUEST_CODE", 200)
                    } else if (callToAction != null) {
                        intent.putExtra("REQUEST_CODE", 202)
                    }
                }
                resultLauncher.launch(intent)
                finishActivityCompat()
            }
        }
    }

    /**
     * Every request starts from the loading overlay, which the reply handlers close with
     * onRequestFinished.
     */
    fun backToStart() {
        showLoading()
    }

    /** Slides in the screen just launched; this one stays to take its result. */
    fun finishActivityCompat() {
        transitionFromRight()
    }

    /**
     * Clears the zip-code validation state before the cancel request, so a restarted form does not
     * show a stale zip error.
     */
    override fun restartQuote() {
        zipCodeRequired.value = false
        zipCodeError.value = null
        // Set before posting, so a QUOTATION_LOADING status that arrives during the cancel does
        // not start polling.
        deleteFlow.value = true
        backToStart()
        cancelRequest = TextRequest(vehicle?.registrationPlate).also { env ->
            EventBus.getDefault().post(env)
        }
    }

    /**
     * A null quote does nothing at all, including no analytics. The endpoint follows the quote's
     * transmissionType; for any type other than HYBRID or NATIVE, the overlay is shown but no
     * request is posted.
     */
    override fun onQuoteSelected(quote: InsuranceQuote?, planName: String?) {
        if (quote != null) {
            backToStart()
            // Both endpoints receive the same body: the offer id and the vehicle plate.
            val body = InsurerQuoteSelectBody(quote.id, vehicle?.registrationPlate)
            when (quote.transmissionType) {
                "HYBRID" -> {
                    hybridSelectRequest = InsurerQuoteRequest(body).also { env ->
                        EventBus.getDefault().post(env)
                    }
                }
                "NATIVE" -> {
                    nativeSelectRequest = InsurerQuoteSelectHolder(body).also { env ->
                        EventBus.getDefault().post(env)
                    }
                }
            }

            val bundle = Bundle().apply {
                putString("journey_version", journeyVersion ?: "")
            }
            // The event name is "confirm_sheet_" followed by the plan name normalized by
            // PriceFormatter.
            AnalyticsTracker.getInstance(this).logEvent(
                bundle,
                "confirm_sheet_" + PriceFormatter.normalize(planName, true)
            )
        }
    }

    /**
     * Called when the last form page completes. The current status picks the endpoint; under any
     * status other than QUOTATION_START or TRANSMISSION, the overlay is shown and nothing is
     * posted.
     */
    override fun onFlowCompleted() {
        backToStart()
        // Answers come from formState, not from answersState; the plate and vehicle model are
        // added to them.
        val body = InsurerFormAnswersBody(
            registrationPlate = vehicle?.registrationPlate,
            vehicle = vehicleModelValue,
            answers = formState.value.toAnswers()
        )
        Log.i("FORM>>", "postForm: $body")
        when (status.value) {
            "QUOTATION_START" -> {
                // QUOTATION_START creates the quote with the remote-config experiment id; its
                // success reply triggers a status re-read.
                quoteFormRequest = InsurerQuoteCreateHolder(
                    body,
                    AppUtils.getConfigString("insurance_experiment_id")
                ).also { env ->
                    EventBus.getDefault().post(env)
                }
            }

            "TRANSMISSION" -> {
                // TRANSMISSION sends the hiring answers; InsurerFormAcceptedEvent then re-reads
                // the status.
                transmissionFormRequest = InsurerFormAnswersWrapper(body).also { env ->
                    EventBus.getDefault().post(env)
                }
            }
        }
    }

    /**
     * Checks are made in order, and only the first that matches acts: payment options sheet,
     * zip-code sheet, finishOnBack, then the inherited handling.
     */
    override fun onBackPressed() {
        when {
            paymentOptionsInsuranceBottomSheet.isShowing -> {
                // When the sheet can step back, showing it again with its own options returns to
                // the options list instead of closing it.
                if (paymentOptionsInsuranceBottomSheet.canBack) {
                    paymentOptionsInsuranceBottomSheet.show(
                        paymentOptionsInsuranceBottomSheet.paymentOptions,
                        paymentOptionsInsuranceBottomSheet.activity
                    )
                } else {
                    // dismiss also fires the dismiss listener set in onCreate, which clears
                    // showMoreFlag.
                    paymentOptionsInsuranceBottomSheet.dismiss(true)
                }
            }

            // An open zip-code sheet is hidden in a coroutine, because hide() suspends during its
            // animation.
            modalBottomSheetState.isVisible -> {
                scope.launch { modalBottomSheetState.hide() }
            }

            // While a quotation is loading, back leaves the screen with the reverse slide.
            finishOnBack.value -> {
                finish()
                transitionFromLeft()
            }

            else -> super.onBackPressed()
        }
    }

    // ------------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent's onCreate runs first, so inherited members such as vehicle and
        // journeyVersion are set before this method reads them.
        super.onCreate(savedInstanceState)

        // dots menu
        showDotsMenu.value =
            status.value != "QUOTATION_START" &&
                    status.value != "FINISHED" &&
                    status.value != "PAYMENT_PENDING" &&
                    status.value != "PROCESSING"

        // Selected vehicle state
        SelectedVehicleState.vehicle.value = vehicle

        // last screen sent to analytics, to avoid repeated tracking
        var lastTrackedScreen: String? = null

        // modelo de extras
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            vehicleModelValue = intent?.getParcelableExtra(
                "vehicleModelValue",
                VehicleModelValue::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            vehicleModelValue =
                intent?.getParcelableExtra("vehicleModelValue") as VehicleModelValue?
        }

        // restore status
        if (savedInstanceState != null) {
            // Only the status string is saved, so the replies held in state (quotations,
            // preCheckout and the others) are not restored.
            val saved: String? = savedInstanceState.getString("quotationStatusSaved")
            if (saved != null) {
                // A saved form status (QUOTATION_START or TRANSMISSION) is not resumed; the screen
                // backs out instead.
                if (saved == "QUOTATION_START" || saved == "TRANSMISSION") {
                    onBackPressedDispatcher.onBackPressed()
                    transitionFromLeft()
                } else {
                    // Any other restored status is non-null, so onStart skips the initial request
                    // unless the status is QUOTATION_LOADING.
                    status.value = saved
                    quotesLoaded.value = true
                }
            }
        }

        // Its id "DELETE" is what the menu listener routes to the restart flow.
        deleteOption = BasicOption(
            "DELETE",
            "Reiniciar cotação",
            "",
            icon = R.drawable.ic_notification_message_atention
        )

        // Content is recomposed from status, so every handler that writes status switches the
        // visible screen.
        setContent {
            // scope and modalBottomSheetState are remembered on first composition and re-assigned
            // with the same remembered instances on later ones.
            scope = rememberCoroutineScope()
            // The sheet starts hidden, and skipHalfExpanded makes show() go straight to fully
            // expanded.
            modalBottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            ScreenWithModalBottomSheet(
                modalBottomSheetState,
                AppTheme.colors.background,
                topBar = {
                    Column {
                        // The title follows titleRes, which each status branch below sets while
                        // composing.
                        ToolBar(
                            title = stringResource(titleRes.intValue),
                            onBackClick = { onBackPressed() },
                            action = if (showDotsMenu.value) "DOTS" else "HELP",
                            onActionClick = { optionsMenu().show(this@InsurerQuoteActivity, null) }
                        )
                        // The progress area appears only for the form and processing statuses, and
                        // only while quoteCount is at least 0.
                        if ((status.value == "QUOTATION_START" ||
                                    status.value == "TRANSMISSION" ||
                                    status.value == "PROCESSING") &&
                            quoteCount.intValue >= 0
                        ) {
                            // A progress model on the current form page takes precedence;
                            // otherwise, once pages have loaded, a plain bar shows index against
                            // count.
                            val progress = quotes?.get(quoteIndex.intValue)?.progress
                            if (progress != null) {
                                ProgressBarForm(Modifier.fillMaxWidth(), progress)
                            } else if (quotesLoaded.value) {
                                ProgressBar(
                                    quoteIndex.intValue,
                                    quoteCount.intValue,
                                    AppColors.progressBarColor
                                )
                            }
                            // A page with a metrics screenId updates screenName, which the error
                            // dialogs also receive, and is tracked as a screen view whenever this
                            // top bar composes.
                            val screenId = quotes?.get(quoteIndex.intValue)?.metrics?.screenId
                            if (screenId != null) {
                                screenName = AnalyticsTracker.buildScreenName(
                                    PriceFormatter.normalize(screenId, false),
                                    R.string.screen_insurance_quote,
                                    this@InsurerQuoteActivity
                                )
                                AnalyticsTracker.getInstance(this@InsurerQuoteActivity)
                                    .trackScreen(this@InsurerQuoteActivity, screenName, analyticsProperties)
                            }
                        }
                    }
                },
                sheetContent = {
                    SearchZipCodeBottomSheet(
                        scope,
                        modalBottomSheetState,
                        "",
                        { scope.launch { modalBottomSheetState.hide() } },
                        zipCodeResult,
                        { scope.launch { modalBottomSheetState.hide() } }
                    )
                }
            ) { paddingValues ->
                var screen: String? = null
                // A null status matches no branch, so only the loading overlay is drawn.
                when (status.value) {
                    "TRANSMISSION", "QUOTATION_START" -> {
                        // TRANSMISSION uses the hiring title and QUOTATION_START uses the
                        // quotation title.
                        titleRes.intValue = if (status.value != "QUOTATION_START") {
                            R.string.insurer_quotation_hiring_navigation_title
                        } else {
                            R.string.insurer_quotation_navigation_title
                        }
                        // The form is composed only after its pages have loaded; until then only
                        // the overlay shows.
                        if (quotesLoaded.value) {
                            FormNavHostController(
                                Modifier.padding(paddingValues),
                                quotes,
                                formState.value,
                                { _, _ -> onFlowCompleted() },
                                navigationRoute.value,
                                { _, _ -> onBackPressed() },
                                { key, value, _ -> answersState[key] = value },
                                answersState,
                                { key, _ -> answersState.remove(key) },
                                zipCodeError,
                                zipCodeRequired,
                                { scope.launch { modalBottomSheetState.show() } },
                                addressState,
                                { zipCodeError.value = null }
                            )
                        }
                    }

                    "CHECKOUT" -> {
                        // The checkout screen name is set only once preCheckout exists, so the
                        // view is tracked when the reply arrives, not before.
                        pendingAction = null
                        titleRes.intValue = R.string.insurer_quotation_navigation_title
                        screen = if (preCheckout.value != null) {
                            AnalyticsTracker.buildScreenName(
                                "checkout",
                                R.string.screen_insurance_quote,
                                this@InsurerQuoteActivity
                            )
                        } else {
                            null
                        }
                        Column(Modifier.padding(top = paddingValues.calculateTopPadding())) {
                            // While the payment sheet is open, the payment timeline replaces the
                            // checkout progress; the dismiss listener switches it back.
                            val timeline = if (showMoreFlag.value) {
                                preCheckout.value?.paymentTimeline
                            } else {
                                preCheckout.value?.progress
                            }
                            if (timeline != null) {
                                ProgressBarForm(Modifier.fillMaxWidth(), timeline)
                            }
                            val checkout = preCheckout.value
                            if (checkout != null) {
                                // onTapToPay passes null, so startWebPayment falls back to the
                                // pre-checkout's own web payment info.
                                QuoteResultDetail(
                                    Modifier,
                                    checkout.quote,
                                    checkout,
                                    onTapToPay = { startWebPayment(null) }
                                )
                            }
                        }
                    }

                    "WAITING_BPO" -> {
                        pendingAction = null
                        titleRes.intValue = R.string.insurer_quotation_navigation_title
                        screen = AnalyticsTracker.buildScreenName(
                            "waiting_bpo",
                            R.string.screen_insurance_quote,
                            this@InsurerQuoteActivity
                        )
                        // Each server text falls back on its own, so a payload with a title but no
                        // text still uses the fixed text.
                        val title = waitingBpoState.value?.title
                            ?: "Falta pouco para conferir suas cotações!"
                        val text = waitingBpoState.value?.text
                            ?: "Precisamos de algumas informações para lhe oferecer os melhores preços."
                        val icon = waitingBpoState.value?.icon
                        // The icon is converted to a map for QuoteSheet, and the button text is
                        // fixed.
                        val sheet = QuoteSheet(icon?.toMap<String?, String?>(), title, text = text, buttonTitle = "Ok, entendi")
                        InsurerQuotationBPO(
                            Modifier.padding(paddingValues),
                            sheet,
                            { onBackPressed() },
                            vehicle
                        )
                    }

                    "QUOTATION_READY" -> {
                        pendingAction = null
                        // The offers title is used only for QUOTATION_READY.
                        titleRes.intValue = R.string.insurer_quotation_offers_title
                        screen = AnalyticsTracker.buildScreenName(
                            "quotation-results",
                            R.string.screen_insurance,
                            this@InsurerQuoteActivity
                        )
                        // A null quotations value is passed as is, for example before the offers
                        // reply has arrived.
                        InsurerQuotationResult(
                            Modifier.padding(paddingValues),
                            quotations.value,
                            // An offer's detail hires it through the offer's own call to action
                            { action, quote -> handleQuoteAction(action, quote, callToAction = quote.callToAction?.let { FormCallToAction(it.title) }) },
                            liveChatEnabled.value,
                            showDotsMenu.value,
                            { handleQuoteAction("call_bpo") },
                            { onBackPressed() }
                        )
                    }

                    "TRANSMISSION_HYBRID" -> {
                        // The hybrid screen name is tracked once on entry, through the
                        // lastTrackedScreen check.
                        screen = AnalyticsTracker.buildScreenName(
                            "quotation_hybrid",
                            R.string.screen_insurance_quote,
                            this@InsurerQuoteActivity
                        )
                        pendingAction = null
                        titleRes.intValue = R.string.insurer_quotation_hiring_navigation_title
                        // Closing the overlay while composing ends the loading left open by the
                        // hybrid selection request, whose success handler does not close it.
                        onRequestFinished()
                        // The retry callback starts a full status re-read with the overlay.
                        InsurerQuoteHybrid(
                            Modifier.padding(paddingValues),
                            hybridState.value,
                            { requestInsuranceData(true) },
                            { onBackPressed() }
                        )
                    }

                    "ERROR" -> {
                        // ERROR keeps the quotation title and tracks the "no-result" screen.
                        pendingAction = null
                        titleRes.intValue = R.string.insurer_quotation_navigation_title
                        screen = AnalyticsTracker.buildScreenName(
                            "no-result",
                            R.string.screen_insurance_quote,
                            this@InsurerQuoteActivity
                        )
                        // The analytics event carries a fixed error_detail together with the
                        // journey version.
                        val bundle = Bundle().apply { putString("error_detail", "erro na api") }
                        bundle.putString("journey_version", journeyVersion ?: "")
                        AnalyticsTracker.getInstance(this@InsurerQuoteActivity)
                            .logEvent(bundle, "quote_finalization_error")
                        Column(Modifier.padding(paddingValues)) {
                            // The vehicle header is shown without edit, followed by a thin divider
                            // that has 20dp side padding.
                            HeaderVehicle(Modifier, showEdit = false, showTitle = true)
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .padding(start = 20.dp, end = 20.dp)
                                    .background(AppColors.dividerColor)
                            )
                            // The first callback retries from the status request; the second
                            // leaves the screen.
                            QuotationResultError(
                                { requestInsuranceData(true) },
                                {
                                    finish()
                                    transitionFromLeft()
                                }
                            )
                        }
                    }

                    "FINISHED" -> {
                        // Only the title changes here; the FINISHED status handler has already
                        // finished the activity.
                        pendingAction = null
                        titleRes.intValue = R.string.insurer_company_list_navigation_title
                    }

                    "QUOTATION_LOADING" -> {
                        // The loading animation replaces the overlay, which is closed here while
                        // polling continues from the status handler and onStart.
                        screen = AnalyticsTracker.buildScreenName(
                            "quotation_loading",
                            R.string.screen_insurance_quote,
                            this@InsurerQuoteActivity
                        )
                        pendingAction = null
                        titleRes.intValue = R.string.insurer_quotation_navigation_title
                        onRequestFinished()
                        LoadingLottie(
                            Modifier
                                .background(AppTheme.colors.background)
                                .padding(paddingValues),
                            "INSURER",
                            "Estamos calculando as melhores cotações para você!"
                        )
                    }

                    "PROCESSING" -> {
                        pendingAction = null
                        titleRes.intValue = R.string.insurer_quotation_hiring_navigation_title
                        screen = AnalyticsTracker.buildScreenName(
                            "processing",
                            R.string.screen_insurance_quote,
                            this@InsurerQuoteActivity
                        )
                        // Only the layout "DETAILED" picks the detailed view; any other value, or
                        // a null payload, uses the sectioned view.
                        if (processingState.value?.layout == "DETAILED") {
                            InsurerQuoteProcessingDetailed(processingState.value, { onBackPressed() })
                        } else {
                            // Sectioned submit passes no sheet, so handleQuoteAction selects the
                            // quote directly.
                            InsurerQuoteProcessingSectioned(
                                processingState.value,
                                { quote -> handleQuoteAction("submit", quote) },
                                { requestInsuranceData(true) }
                            )
                        }
                    }

                    "PAYMENT_PENDING" -> {
                        // PAYMENT_PENDING is a fixed screen that uses no server payload.
                        pendingAction = null
                        titleRes.intValue = R.string.insurer_quotation_navigation_title
                        screen = AnalyticsTracker.buildScreenName(
                            "payment_pending",
                            R.string.screen_insurance_quote,
                            this@InsurerQuoteActivity
                        )
                        // The button on this sheet finishes the activity instead of returning to
                        // an earlier step.
                        val sheet = QuoteSheet(
                            title = "Pronto, seu pedido foi feito!",
                            text = "Você vai receber uma mensagem assim que o pagamento for aprovado.",
                            buttonTitle = "VOLTAR PARA O INÍCIO"
                        )
                        Column(Modifier.padding(paddingValues)) {
                            Spacer(Modifier.height(20.dp))
                            // A four-step timeline with only the first step marked done, and
                            // position 0 as current.
                            QuoteTimelineStatus(
                                listOf(
                                    InsurerTimeline(stringResource(R.string.insurer_timeline_1), true),
                                    InsurerTimeline(stringResource(R.string.insurer_timeline_2), false),
                                    InsurerTimeline(stringResource(R.string.insurer_timeline_3), false),
                                    InsurerTimeline(stringResource(R.string.insurer_timeline_4), false)
                                ),
                                0
                            )
                            InsurerQuotationBPO(
                                Modifier,
                                sheet,
                                {
                                    finish()
                                    transitionFromLeft()
                                },
                                vehicle
                            )
                        }
                    }
                }
                // Tracking happens after the when, so each branch only names its screen; branches
                // that leave screen null track nothing.
                if (screen != null && lastTrackedScreen != screen) {
                    AnalyticsTracker.getInstance(this@InsurerQuoteActivity)
                        .trackScreen(this@InsurerQuoteActivity, screen, analyticsProperties)
                    lastTrackedScreen = screen
                }
                // The overlay is composed after the content, so it draws on top of it.
                LoadingViewCompose(loadingState)
            }
        }

        // The dismiss listener resets showMoreFlag, so the CHECKOUT timeline returns to the
        // progress view when the sheet closes.
        paymentOptionsInsuranceBottomSheet = InsurancePaymentOptionsSheet(this)
        paymentOptionsInsuranceBottomSheet.setDismissEventListener { showMoreFlag.value = false }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the status is saved; onCreate reads it back under the same key.
        outState.putString("quotationStatusSaved", status.value)
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs on every start, including the return from a launched screen. A null status fetches
     * everything with the overlay, QUOTATION_LOADING schedules a delayed re-check without the
     * overlay, and any other status requests nothing.
     */
    override fun onStart() {
        super.onStart()
        when (status.value) {
            null -> requestInsuranceData(true)
            "QUOTATION_LOADING" -> DelayUtils.postDelayed(
                this,
                { requestInsuranceData(false) },
                2500L,
                false
            )
        }
    }

    // ------------------------------------------------------------------------
    // Web payment
    // ------------------------------------------------------------------------
    fun startWebPayment(webPaymentInfo: WebPaymentInfo?) {
        // The flag is set even when there are no payment options, so the CHECKOUT view then shows
        // the payment timeline.
        showMoreFlag.value = true

        // When the pre-checkout lists payment options, the options sheet opens and its screen is
        // tracked.
        val paymentOptions = preCheckout.value?.paymentOptions
        if (paymentOptions != null) {
            paymentOptionsInsuranceBottomSheet.show(paymentOptions, this)
            val screenName = AnalyticsTracker.buildScreenName(
                "checkout/payment_options",
                R.string.screen_insurance_quote, this
            )
            AnalyticsTracker.getInstance(this).trackScreen(this, screenName, analyticsProperties)
        }

        // Independently of the sheet, any available web payment info also launches the web view in
        // the same call.
        val paymentInfo = webPaymentInfo ?: preCheckout.value?.webPaymentInfo
        paymentInfo?.let { info ->
            val join = if (info.paymentLink?.contains("?", false) == true) "&" else "?"
            val url = "${info.paymentLink}${join}callback_url=${info.callbackUrl}"

            val intent = Intent(this, WebViewActivity::class.java).apply {
                putExtra("title", getString(R.string.payment_add_credit_navigation_title))
                putExtra("url", url)
                putExtra("webPaymentInfo", info)
                putExtra("COMPARE_CALLBACK", info.callbackUrl)
                putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckout.value?.id)
                putExtra("PRE_CHECKOUT_PROGRESS_EXTRA", preCheckout.value?.paymentTimeline)
            }

            // The three credit card types share one request code, and every other payment type
            // gets -1, so ListenerAdapter can tell the kinds of result apart.
            val requestCode = when (info.paymentType) {
                "TOKIO_CREDIT_CARD", "ZURICH_CREDIT_CARD", "CREDIT_CARD" -> 213
                else -> -1
            }
            intent.putExtra("REQUEST_CODE", requestCode)

            resultLauncher.launch(intent)
            finishActivityCompat()
        }
    }

    // ------------------------------------------------------------------------
    // Data fetch flow
    // ------------------------------------------------------------------------
    fun requestInsuranceData(isInitial: Boolean) {
        // Only an initial call opens the overlay; follow-up calls rely on the overlay the caller
        // already opened.
        if (isInitial) backToStart()

        val plate = vehicle?.registrationPlate

        // Live chat enabled
        chatEnabledRequest = TextPairHolder(
            plate,
            AppUtils.getConfigString("insurance_chat_experiment_id")
        ).also { env -> EventBus.getDefault().post(env) }

        // Status
        vehicleRequest = InsurerQuoteStatusHolder(vehicle?.registrationPlate).also { env ->
            EventBus.getDefault().post(env)
        }
    }

    /**
     * Opens the purchase dialog with the method, type and, for direct debit, the bank details. A
     * null directDebit sends null bank extras, and the account digit is sent as a string.
     */
    fun startProductBuy(
        paymentMethod: PaymentMethod?,
        paymentType: String?,
        directDebit: DirectDebitCheckout?,
        requestCode: Int
    ) {
        val intent = Intent(this, ProductBuyDialog::class.java).apply {
            putExtra("paymentMethod", paymentMethod)
            putExtra("paymentType", paymentType)
            putExtra("bankCode", directDebit?.bankCode)
            putExtra("agency", directDebit?.agency)
            putExtra("accountNumber", directDebit?.accountNumber)
            putExtra("accountDigit", directDebit?.accountDigit?.toString())
            // The purchase is tied to the current pre-checkout id, which is null when no
            // pre-checkout has loaded.
            putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckout.value?.id)
            putExtra("REQUEST_CODE", requestCode)
        }
        resultLauncher.launch(intent)
    }

    // ------------------------------------------------------------------------
    // Event handlers (mapping 1:1 by requestId)
    // ------------------------------------------------------------------------
    @Subscribe
    fun onEvent(event: InsurerQuoteStatusEvent) {
        val quoteStatus = event.quoteStatus
        // Replies to earlier or other requests are ignored, so only the latest status poll is
        // acted on.
        if (event.request != vehicleRequest) return

        Log.i(
            "FORM>>",
            "STATUS: ${quoteStatus?.status} - deleteFlow:${deleteFlow.value}"
        )

        // Form values are cleared on every status reply, before any form pages reload.
        formState.value = FormValues()
        status.value = quoteStatus?.status
        // Recomputed on every reply, so back handling follows the latest status.
        finishOnBack.value = status.value == "QUOTATION_LOADING"

        val experimentId = AppUtils.getConfigString("insurance_experiment_id")

        // Lógica por status
        when (status.value) {
            "TRANSMISSION" -> {
                // Clearing quotesLoaded hides the previous form until the new pages arrive.
                quotesLoaded.value = false
                transmissionRequest = EmailHolder(vehicle?.registrationPlate).also { env ->
                    EventBus.getDefault().post(env)
                }
            }

            "WAITING_BPO" -> {
                // The WAITING_BPO payload is requested with the plate and the experiment id.
                quotesLoaded.value = false
                bpoWaitingRequest =
                    CredentialsHolder(vehicle?.registrationPlate, experimentId).also { env ->
                        EventBus.getDefault().post(env)
                    }
            }

            "CHECKOUT" -> {
                quotesLoaded.value = false
                // CHECKOUT content waits for this reply, since it draws nothing while preCheckout
                // is null.
                checkoutRequest = InsurerPreCheckoutRequest(vehicle?.registrationPlate).also { env ->
                    EventBus.getDefault().post(env)
                }
            }

            "QUOTATION_START" -> {
                // QUOTATION_START opens the overlay again and requests the form pages; ListHolder
                // then passes them to onReceiveList.
                backToStart()
                quoteRequest = InsurerFormRequest(
                    InsurerFormAnswersBody(
                        registrationPlate = vehicle?.registrationPlate,
                        vehicle = vehicleModelValue
                    ),
                    experimentId
                ).also { env -> EventBus.getDefault().post(env) }
            }

            "QUOTATION_READY" -> {
                // QUOTATION_READY keeps quotesLoaded unchanged and fetches the offers.
                quoteReadyRequest = InsuranceQuotesHolder(vehicle?.registrationPlate, experimentId)
                    .also { env -> EventBus.getDefault().post(env) }
            }

            "TRANSMISSION_HYBRID" -> {
                quotesLoaded.value = false
                hybridTransmissionRequest = DeviceTokenHolder(vehicle?.registrationPlate).also { env ->
                    EventBus.getDefault().post(env)
                }
            }

            "QUOTATION_LOADING" -> {
                // For example, a QUOTATION_LOADING reply with deleteFlow false schedules another
                // non-initial status request after 2500L through DelayUtils; with deleteFlow true
                // it does nothing.
                if (!deleteFlow.value) {
                    DelayUtils.postDelayed(this, { requestInsuranceData(false) }, 2500L, false)
                }
            }

            "ERROR", "PAYMENT_PENDING" -> {
                // These statuses need no extra data: the content is drawn from the status alone,
                // so only the overlay is closed.
                onRequestFinished()
            }

            "FINISHED" -> {
                // FINISHED closes the overlay and leaves the screen immediately.
                onRequestFinished()
                finish()
                transitionFromLeft()
            }

            "PROCESSING" -> {
                // PROCESSING fetches the payload; the overlay closes in the processing reply.
                processingRequest = TokenHolder(vehicle?.registrationPlate).also { env ->
                    EventBus.getDefault().post(env)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: BalanceFailure) {
        // A failed status request keeps the previous status and content, and shows the error
        // dialog with the current screenName.
        if (event.request == vehicleRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: ListHolder) {
        // The form pages for QUOTATION_START are handed to the inherited onReceiveList.
        if (event.request == quoteRequest) onReceiveList(event.entries)
    }

    @Subscribe
    fun onEvent(event: InsurerFormListFailure) {
        if (event.request == quoteRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsurerQuoteSentEvent) {
        // A created quote is followed by a status re-read; the overlay opened by onFlowCompleted
        // is still showing.
        if (event.request == quoteFormRequest) requestInsuranceData(false)
    }

    @Subscribe
    fun onEvent(event: InsurerQuoteSendFailure) {
        if (event.request == quoteFormRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: TextRequestDoneEvent) {
        // deleteFlow is cleared before the re-read, so a QUOTATION_LOADING status can poll again.
        if (event.request == cancelRequest) {
            deleteFlow.value = false
            // If the menu was never opened, it is built here with the DELETE option and that
            // option is removed at once.
            val menu = optionsMenu()
            menu.options.remove(deleteOption)
            // The adapter must be told that its list changed, or the visible menu would keep the
            // removed row.
            menu.adapter.notifyDataSetChanged()
            requestInsuranceData(false)
        }
    }

    @Subscribe
    fun onEvent(event: TextRequestFailure) {
        if (event.request == cancelRequest) {
            deleteFlow.value = false
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsuranceQuotationsEvent) {
        if (event.request == quoteReadyRequest) {
            onRequestFinished()
            // Only InsuranceQuotation entries are kept, and a null quotes list counts as empty.
            // For example, groups with 2 and 3 offers give a list of 5; null items leave
            // quotations null.
            quotations.value = event.items?.filterIsInstance<InsuranceQuotation>()?.flatMap { it.quotes.orEmpty() }
        }
    }

    @Subscribe
    fun onEvent(event: CheckoutFailure) {
        // A checkout failure is matched against the offers request, so it closes the overlay of
        // the QUOTATION_READY fetch.
        if (event.request == quoteReadyRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsuranceQuoteHybridEvent) {
        if (event.request == hybridSelectRequest) {
            // The hybrid screen shows this payload right away; a later DeviceTokenHybridEvent for the
            // transmission request replaces it.
            status.value = "TRANSMISSION_HYBRID"
            hybridState.value = event.hybrid
        }
    }

    @Subscribe
    fun onEvent(event: InsuranceQuoteHybridFailure) {
        if (event.request == hybridSelectRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: ItemListEvent2) {
        // The status is set locally to TRANSMISSION without a server round trip, and the returned
        // pages are loaded straight into the form.
        if (event.request == nativeSelectRequest) {
            status.value = "TRANSMISSION"
            onReceiveList(event.items)
        }
    }

    @Subscribe
    fun onEvent(event: VoucherFailure) {
        if (event.request == nativeSelectRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: FormQuoteListEvent) {
        // The transmission form pages go through the same onReceiveList as the quotation pages.
        if (event.request == transmissionRequest) onReceiveList(event.items)
    }

    @Subscribe
    fun onEvent(event: LoginFailure) {
        if (event.request == transmissionRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsurerFormAcceptedEvent) {
        // Accepted transmission answers lead to a status re-read.
        if (event.request == transmissionFormRequest) requestInsuranceData(false)
    }

    @Subscribe
    fun onEvent(event: TransmissionSubmitFailure) {
        if (event.request == transmissionFormRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: DeviceTokenHybridEvent) {
        if (event.request == hybridTransmissionRequest) {
            // Replaces the payload shown by the hybrid screen; the overlay was already closed when
            // that screen composed.
            hybridState.value = event.hybrid
        }
    }

    @Subscribe
    fun onEvent(event: HybridTransmissionFailure) {
        if (event.request == hybridTransmissionRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsurerPreCheckoutEvent) {
        if (event.request == checkoutRequest) {
            onRequestFinished()
            // The overlay closes before preCheckout is set, so the CHECKOUT content appears as
            // soon as this reply arrives.
            preCheckout.value = event.preCheckout
        }
    }

    @Subscribe
    fun onEvent(event: InsurerPreCheckoutFailure) {
        if (event.request == checkoutRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: DirectDebitOrderSubmittedEvent) {
        // A submitted direct-debit order is followed by a status re-read.
        if (event.request == bpoRequest) requestInsuranceData(false)
    }

    @Subscribe
    fun onEvent(event: DirectDebitOrderFailure) {
        if (event.request == bpoRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsurerCheckoutSubmittedEvent) {
        // A submitted checkout is followed by a status re-read.
        if (event.request == pendingRequest) requestInsuranceData(false)
    }

    @Subscribe
    fun onEvent(event: DepositFailure) {
        if (event.request == pendingRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: PaymentMethodEventAlt) {
        // The request code depends on the matched request's company: "zurich" gives 214, and any
        // other value, including null, gives 216. The type sent to the dialog is always
        // "INSURANCE_CREDIT_CARD".
        val request = event.request
        if (request == paymentMethodRequest) {
            onRequestFinished()
            startProductBuy(
                event.method,
                "INSURANCE_CREDIT_CARD",
                null,
                if ((request as PaymentMethodRequest?)?.company == "zurich") 214 else 216
            )
        }
    }

    @Subscribe
    fun onEvent(event: RefundFailed) {
        if (event.request == paymentMethodRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsurerProcessingEvent) {
        if (event.request == processingRequest) {
            // The payload is stored before the overlay closes, so the PROCESSING view never shows
            // a stale payload without the overlay.
            processingState.value = event.insurerProcessing
            onRequestFinished()
        }
    }

    @Subscribe
    fun onEvent(event: DeclineFailure) {
        if (event.request == processingRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: BpoQuoteRequestedEvent) {
        if (event.request == waitingBpoRequest) {
            // The switch to WAITING_BPO is local: form values and loaded pages are cleared, and
            // waitingBpoState keeps its previous value, or the default texts if it has none.
            quotesLoaded.value = false
            formState.value = FormValues()
            status.value = "WAITING_BPO"
        }
    }

    @Subscribe
    fun onEvent(event: BpoQuoteFailure) {
        if (event.request == waitingBpoRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsuranceLoginHybridEvent) {
        // The waiting payload replaces any earlier one, and the status is set to WAITING_BPO in
        // case the reply arrives under another status.
        if (event.request == bpoWaitingRequest) {
            onRequestFinished()
            status.value = "WAITING_BPO"
            waitingBpoState.value = event.hybrid
        }
    }

    @Subscribe
    fun onEvent(event: CancelFailure) {
        if (event.request == bpoWaitingRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsuranceChatRequestedEvent) {
        if (event.request == chatRequest) {
            onRequestFinished()
            // The chat-requested screen receives the reply payload and is started without a
            // request code, so its result does not pass through resultLauncher.
            val intent = Intent(this, InsurerQuoteChatRequestedActivity::class.java).apply {
                putExtra("chatRequested", event.insuranceChatRequested)
            }
            startActivity(intent)
            finishActivityCompat()
        }
    }

    @Subscribe
    fun onEvent(event: FeedFailure) {
        if (event.request == chatRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: InsuranceChatEvent) {
        // This reply also closes the overlay, even though it is posted together with the status
        // request.
        if (event.request == chatEnabledRequest) {
            onRequestFinished()
            val chat = event.chat
            // A null chat, or an enabled value that is null or false, gives false; only enabled ==
            // true gives true.
            liveChatEnabled.value = (chat != null) && (chat.enabled == true)
        }
    }

    @Subscribe
    fun onEvent(event: InsuranceChatFailure) {
        // A failed chat check shows an error dialog even though the status request may still
        // succeed.
        if (event.request == chatEnabledRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }
}
