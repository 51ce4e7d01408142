/*
 * Runs the checkout step of a prebooking: it reads the fare, availability item and any applied
 * discount from the launching intent, posts a pre-checkout request on the default EventBus, and
 * draws the Compose checkout screen once the matching response arrives. Discount bottom sheets
 * call applyDiscount, whose response replaces the fare and applied discount and triggers a fresh
 * pre-checkout. Slide-to-pay builds an order body and posts it. Order responses either hand off to
 * fingerprint or challenge flows or go through handleOrderStatus, which polls every 2500 ms while
 * the order is processing and opens the ticket screen on approval. Each @Subscribe handler acts
 * only when the response's request equals the one last stored in its request field.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.analytics.AnalyticsTracker
import app.ui2.BasePaymentActivity
import booking.BookingCheckoutScreen
import booking.ui.BookingSheetType
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingCheckout
import br.com.dormerix.zonaazul.model.booking.BookingConfirmationInfo
import br.com.dormerix.zonaazul.model.booking.BookingDiscount
import br.com.dormerix.zonaazul.model.booking.BookingDiscountApplied
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.booking.BookingOrderBody
import app.util.messages.AlertDialogHelper
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import app.ui3.BottomSheetInformation
import app.ui3.BottomSheetInputFieldForm
import app.ui3.BottomSheetOptions
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.analytics2.DialogFactory
import app.events.BookingOrderCreateFailure as BookingOrderFailedEvent
import app.events.BookingOrderFailure as BookingOrderLoadFailedEvent
import app.events.BookingOrderReceivedEvent as BookingOrderLoadedEvent
import app.events.BookingOrderCreatedEvent as BookingOrderMadeEvent
import app.events.BookingDiscountFailure as DiscountLoadFailedEvent
import app.events.DiscountVerifiedEvent as DiscountLoadedEvent
import app.events.BookingOrderEvent as GetBookingOrderEvent
import app.events.BookingFlow as LoadDiscountEvent
import app.events.ProgressFractionState as MakeBookingOrderEvent
import app.events.BookingCheckoutFlow as MakePreCheckoutOrderEvent
import app.events.BookingPreCheckoutFailure as PreCheckoutOrderFailedEvent
import app.events.BookingCheckoutEvent as PreCheckoutOrderMadeEvent
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
/**
 * Keeps the checkout data in Compose mutable states, so the event handlers below redraw the screen
 * by assigning those states from EventBus callbacks.
 */
class BookingCheckoutActivity : BasePaymentActivity() {

    /**
     * Rebuilt from the current fare's discounts each time a discount sheet is opened from the
     * checkout screen. The sheet content looks up the discount matching the sheet type in this
     * list, and null simply means no match is found.
     */
    var discountList: ArrayList<BookingDiscount>? = null
    /**
     * Text typed into whichever input sheet is open. All input sheet types share it, so text typed
     * in one sheet is still there when another input sheet opens.
     */
    val inputTypeState = mutableStateOf<String?>(null)
    /**
     * Selects what the bottom sheet draws. When it is null the sheet content is empty.
     */
    val inputType = mutableStateOf<BookingSheetType?>(null)

    /**
     * Captured from the composition so that sheet callbacks and the visibility collector can hide
     * the keyboard outside a composable scope.
     */
    var keyboardController: SoftwareKeyboardController? = null

    /**
     * Status of the last rejected order seen by handleOrderStatus. When it is "PAYMENT_REJECTED",
     * the next rejection adds the report-problem text to the error message.
     */
    var lastPaymentStatus: String? = null

    /**
     * Each request field holds the event instance last posted for that call. The matching onEvent
     * handler compares response.request with it, and a response that does not equal it is dropped.
     */
    var checkoutRequest: MakePreCheckoutOrderEvent? = null
    var paymentRequest: MakeBookingOrderEvent? = null
    var orderRequest: GetBookingOrderEvent? = null
    var discountRequest: LoadDiscountEvent? = null

    /**
     * Copied into every availability body. When finishDateTime is null, the bodies send
     * initialDateTime in its place.
     */
    var initialDateTime: String? = null
    var finishDateTime: String? = null
    var timeZone: String? = null
    /**
     * Read from the intent with a default of -1L, so it is non-null after onCreate. applyDiscount
     * takes its own id argument and does not change this field. The purchase log still uses this
     * field to find the discount title.
     */
    var discountId: Long? = null
    /**
     * Set once from the intent's fare. It keeps selecting the same fare in discount responses
     * after fareState has been replaced.
     */
    var fareId: Long? = null

    /**
     * Assigned during the first composition. Every use is inside a composable or a UI callback,
     * and those only run after that assignment.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Stays null until setContent composes. Launches written as composeScope?.launch do nothing
     * before then.
     */
    var composeScope: CoroutineScope? = null

    /**
     * Items shown in the OPTIONS sheet. The list is cleared and refilled from discountList each
     * time the discount-list button is tapped.
     */
    val discountOptions = ArrayList<BookingDiscount>()

    // State management for Compose
    val fareState = mutableStateOf<BookingFare?>(null)
    /**
     * Set from the intent and never reassigned. Its localId and eventId go into every availability
     * body.
     */
    val availabilityState = mutableStateOf<BookingAvailabilityItem?>(null)
    val checkoutState = mutableStateOf<BookingCheckout?>(null)
    /**
     * Holds the order for the pending and approved statuses, and is passed to
     * BookingCheckoutScreen.
     */
    val orderState = mutableStateOf<BookingOrder?>(null)
    /**
     * Starts as the intent's discount and is replaced by the discount a successful discount
     * response returns. fetchData copies its fields into the pre-checkout body.
     */
    val discountAppliedState = mutableStateOf<BookingDiscountApplied?>(null)
    /**
     * Drives LoadingViewCompose. It is changed only through showLoading and hideLoading.
     */
    val loadingState = mutableStateOf(false)

    /**
     * Stays false until the first matching pre-checkout response arrives. Until then only the
     * loading view is drawn. Nothing in this class sets it back to false.
     */
    val checkoutReady = mutableStateOf(false)

    /**
     * Bridges two requests. It is set when a discount response carries an applied discount, then
     * cleared by the next pre-checkout response, which shows the success message exactly once.
     */
    val discountPending = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The stored vehicle supplies the registration plate for the request bodies, and the plate
        // and model for the purchase log.
        vehicle = SessionStore.getVehicle(this)
        // If the extra is absent, the field gets -1L rather than null.
        discountId = intent.getLongExtra("DISCOUNT_ID_EXTRA", -1L)
        title = intent.getStringExtra("TITLE_EXTRA")
        initialDateTime = intent.getStringExtra("INITIAL_DATE_TIME")
        finishDateTime = intent.getStringExtra("FINISH_DATE_TIME")

        // The extras class loader is set before each parcelable read so that the parcel is
        // unmarshalled with the loader that knows the model class being read.
        intent.setExtrasClassLoader(BookingFare::class.java.classLoader)
        // API 33 and later use the typed overload, and older versions use the untyped one. Both
        // return null when the extra is missing.
        fareState.value = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("FARE_EXTRA", BookingFare::class.java)
        } else {
            intent.getParcelableExtra("FARE_EXTRA")
        }
        // The fare id is captured here so that discount responses can be matched against the
        // original fare even after fareState points to another object.
        fareId = fareState.value?.id

        intent.setExtrasClassLoader(BookingAvailabilityItem::class.java.classLoader)
        availabilityState.value = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("FEATURE", BookingAvailabilityItem::class.java)
        } else {
            intent.getParcelableExtra("FEATURE")
        }
        // The discount extra is optional. When it is absent, discountAppliedState stays null and
        // fetchData sends isDiscountApplied and isPromotionCodeApplied as false.
        intent.setExtrasClassLoader(BookingDiscountApplied::class.java.classLoader)
        discountAppliedState.value = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("DISCOUNT_EXTRA", BookingDiscountApplied::class.java)
        } else {
            intent.getParcelableExtra("DISCOUNT_EXTRA")
        }

        // The availability item's time zone is passed through to BookingCheckoutScreen for showing
        // times.
        timeZone = availabilityState.value?.timeZone
        // screenName is reused by onResume and by every ValidationUtils.handleError call below.
        screenName = AnalyticsTracker.screenName(null, R.string.screen_prebooking_checkout, this)

        val localId = availabilityState.value?.localId
        val fId = fareState.value?.id
        val garageId = fareState.value?.garage?.id
        Log.i(
            "BOOKING>>",
            "localId: $localId - fareId: $fId \nlocalId: $garageId\nisDiscountApplied: ${fareState.value?.isDiscountApplied}" +
                "\ntotal: ${fareState.value?.total}\nsubtotal: ${fareState.value?.subtotal}" +
                "\ndiscount: ${fareState.value?.discount}\ndiscounts.size: ${fareState.value?.discounts?.size}"
        )

        // Last screen name reported while a bottom sheet is shown
        var lastTrackedScreen: String? = null
        setContent {
            // rememberCoroutineScope keeps the same scope across recompositions. It is stored in
            // the field so that callbacks outside composables can show or hide the sheet.
            composeScope = rememberCoroutineScope()
            // The sheet starts hidden. With skipHalfExpanded set, it only switches between hidden
            // and fully expanded.
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            val requestKey = remember { AppUtils.generateId() }
            keyboardController = LocalSoftwareKeyboardController.current

            // Hides the keyboard whenever the sheet closes
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts one collector for the life of the composition.
                // snapshotFlow emits whenever isVisible changes, so the keyboard is hidden however
                // the sheet closes, including swipe dismissal.
                snapshotFlow { modalBottomSheetState.isVisible }.collect { visible ->
                    if (!visible) keyboardController?.hide()
                }
            }

            // The first lambda builds the toolbar, sheetContent draws the sheet chosen by
            // inputType, and the trailing lambda draws the checkout screen under the loading view.
            ScreenWithModalBottomSheet(
                modalBottomSheetState,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.booking_checkout_title),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        action = "HELP",
                        onActionClick = {
                            inputType.value = BookingSheetType.INFORMATION
                            composeScope?.launch { modalBottomSheetState.show() }
                        }
                    )
                },
                sheetContent = {
                    val sheetType = inputType.value
                    if (sheetType != null) {
                        // Defaults for the input sheets. The type-specific branches below
                        // overwrite them, and only plate and document sheets get a mask.
                        var placeholder = ""
                        var mask: String? = null
                        when (sheetType) {
                            // One branch serves three sheet types. It looks up the discount whose
                            // documentDiscountType string equals the enum's value, tracks the
                            // screen, and then adjusts the text per type.
                            BookingSheetType.COUPON, BookingSheetType.REGISTRATION_PLATE, BookingSheetType.GENERIC -> {
                                // If discountList is null or has no entry of this type, discount
                                // is null. The title and subtitle then fall back to empty strings,
                                // and applyDiscount receives a null discount id.
                                val matchingDiscounts = discountList?.filter { it.documentDiscountType == sheetType.value }
                                val discount = if ((matchingDiscounts?.size ?: 0) > 0 && matchingDiscounts != null) {
                                    matchingDiscounts.first()
                                } else {
                                    null
                                }
                                // A screen view is logged only when the name differs from
                                // lastTrackedScreen. Recomposing the same sheet therefore does not
                                // log again, and reopening it logs again only after another sheet
                                // has been tracked in between.
                                val screen = AnalyticsTracker.screenName(
                                    null, R.string.screen_prebooking_promotion_code, this@BookingCheckoutActivity
                                )
                                if (screen != null && screen != lastTrackedScreen) {
                                    AnalyticsTracker.getInstance(this@BookingCheckoutActivity)
                                        .trackScreenView(this@BookingCheckoutActivity, screen, null)
                                    lastTrackedScreen = screen
                                }
                                // The title and subtitle come from the matching discount. For
                                // COUPON they are replaced by fixed text.
                                var sheetTitle = discount?.title ?: ""
                                var subtitle = discount?.subtitle ?: ""
                                Log.i("HERE>>", "onCreate: type " + sheetType.value + " - discount?.title: " + discount?.title)
                                // The default length limit is 255 characters. Plates allow 7
                                // characters with mask "### ####", which shows the first three
                                // characters, a space, and then four more.
                                var maxLength = 255
                                when (sheetType) {
                                    BookingSheetType.COUPON -> {
                                        sheetTitle = "Cupom de desconto"
                                        subtitle = "Digite seu cupom de desconto:"
                                        placeholder = "Seu cupom"
                                    }
                                    BookingSheetType.REGISTRATION_PLATE -> {
                                        placeholder = "Placa do ve\u00edculo"
                                        mask = "### ####"
                                        maxLength = 7
                                    }
                                    BookingSheetType.GENERIC -> placeholder = "Digite..."
                                    else -> {}
                                }
                                // Capitalisation is turned on only for the plate sheet.
                                val isPlate = sheetType == BookingSheetType.REGISTRATION_PLATE
                                // onDiscount hides the keyboard, starts hiding the sheet, and
                                // calls applyDiscount with the typed text. It passes the sheet's
                                // string value as the coupon type, which decides whether the text
                                // becomes promotionCode or document.
                                BottomSheetInputFieldForm(
                                    title = sheetTitle,
                                    subtitle = subtitle,
                                    hint = placeholder,
                                    value = inputTypeState.value,
                                    onValueChange = { inputTypeState.value = it },
                                    onDiscount = {
                                        keyboardController?.hide()
                                        composeScope?.launch { modalBottomSheetState.hide() }
                                        applyDiscount(discount?.discountId, sheetType.value, inputTypeState.value)
                                    },
                                    mask = mask,
                                    keyboardType = KeyboardType.Text,
                                    maxLength = maxLength,
                                    capitalize = isPlate
                                )
                            }
                            // The options sheet lists discountOptions. Picking one maps its type
                            // string back to a BookingSheetType by value, which swaps the sheet
                            // content in place. An unknown type gives null, and the open sheet
                            // then draws nothing.
                            BookingSheetType.OPTIONS -> {
                                val screen = AnalyticsTracker.screenName(
                                    null, R.string.screen_prebooking_discount_list, this@BookingCheckoutActivity
                                )
                                if (screen != null && screen != lastTrackedScreen) {
                                    AnalyticsTracker.getInstance(this@BookingCheckoutActivity)
                                        .trackScreenView(this@BookingCheckoutActivity, screen, null)
                                    lastTrackedScreen = screen
                                }
                                BottomSheetOptions(
                                    "Qual seu conv\u00eanio?",
                                    discountOptions.map { SubMenu(type = it.documentDiscountType, titleString = it.title, subtitleString = it.subtitle) }
                                ) { option ->
                                    inputType.value = BookingSheetType.values()
                                        .firstOrNull { it.value == option.type }
                                }
                            }
                            // The document sheet keeps only digits and caps the length at 14. The
                            // mask changes with length: up to 11 digits it uses "###.###.###-###",
                            // and the 12th digit switches it to "##.###.###/####-##".
                            BookingSheetType.DOCUMENT -> {
                                val discount = discountList?.firstOrNull { it.documentDiscountType == sheetType.value }
                                val sheetTitle = discount?.title ?: ""
                                val subtitle = discount?.subtitle ?: ""
                                // This branch passes the discount title as the first argument to
                                // screenName, unlike the other sheets, which pass null.
                                val screen = AnalyticsTracker.screenName(
                                    sheetTitle, R.string.screen_prebooking_promotion_company, this@BookingCheckoutActivity
                                )
                                if (screen != null && screen != lastTrackedScreen) {
                                    AnalyticsTracker.getInstance(this@BookingCheckoutActivity)
                                        .trackScreenView(this@BookingCheckoutActivity, screen, null)
                                    lastTrackedScreen = screen
                                }
                                BottomSheetInputFieldForm(
                                    title = sheetTitle,
                                    subtitle = subtitle,
                                    hint = "Seu CPF / CNPJ",
                                    value = inputTypeState.value,
                                    onValueChange = { inputTypeState.value = it },
                                    onDiscount = {
                                        keyboardController?.hide()
                                        composeScope?.launch { modalBottomSheetState.hide() }
                                        applyDiscount(discount?.discountId, sheetType.value, inputTypeState.value)
                                    },
                                    mask = if ((inputTypeState.value?.length ?: 0) > 11) "##.###.###/####-##" else "###.###.###-###",
                                    keyboardType = KeyboardType.Number,
                                    maxLength = 14,
                                    inputFormatter = { text: String -> text.filter { it.isDigit() } }
                                )
                            }
                            // The help sheet shows the checkout's non-cancelable info. Before any
                            // pre-checkout has arrived, every field is null. Its button only hides
                            // the sheet.
                            BookingSheetType.INFORMATION -> {
                                val info = BookingConfirmationInfo(
                                    checkoutState.value?.nonCancelableInfo?.title,
                                    checkoutState.value?.nonCancelableInfo?.text,
                                    checkoutState.value?.nonCancelableInfo?.buttonTitle,
                                    null
                                )
                                BottomSheetInformation(info, null) { _ ->
                                    composeScope?.launch { modalBottomSheetState.hide() }
                                }
                            }
                            // The same information sheet is used for the service fee text of the
                            // current checkout.
                            BookingSheetType.SERVICE_FEE_INFO -> {
                                val info = BookingConfirmationInfo(
                                    checkoutState.value?.serviceFeeInfo?.title,
                                    checkoutState.value?.serviceFeeInfo?.text,
                                    checkoutState.value?.serviceFeeInfo?.buttonTitle,
                                    null
                                )
                                BottomSheetInformation(info, null) { _ ->
                                    composeScope?.launch { modalBottomSheetState.hide() }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            ) { _ ->
                if (checkoutReady.value) {
                    // Drawn only after checkoutReady. The positional lambdas are, in order: the
                    // discount-list button, direct selection of a discount type, slide-to-pay
                    // (which calls trackSlideToPay with no fingerprint), service-fee info, and
                    // back.
                    BookingCheckoutScreen(
                        fareState.value,
                        orderState.value,
                        checkoutState.value,
                        timeZone,
                        checkoutState.value?.terms,
                        checkoutState.value?.additionalSummaryItems,
                        {
                            // orEmpty turns a missing discount list into an empty one, so
                            // discountList is non-null for the copy into discountOptions just
                            // below.
                            discountList = ArrayList(fareState.value?.discounts.orEmpty())
                            discountOptions.clear()
                            discountOptions.addAll(discountList!!)
                            inputType.value = BookingSheetType.OPTIONS
                            composeScope?.launch { modalBottomSheetState.show() }
                        },
                        { type ->
                            discountList = ArrayList(fareState.value?.discounts.orEmpty())
                            // Choosing a type directly opens that input sheet and skips the
                            // options list.
                            inputType.value = type
                            composeScope?.launch { modalBottomSheetState.show() }
                        },
                        discountId,
                        { request -> trackSlideToPay(request, null) },
                        {
                            inputType.value = BookingSheetType.SERVICE_FEE_INFO
                            composeScope?.launch { modalBottomSheetState.show() }
                        },
                        { onBackPressedDispatcher.onBackPressed() }
                    )
                }
                // The loading view sits after the screen in the same content lambda and is drawn
                // even before checkoutReady, so the first fetch shows only the spinner.
                LoadingViewCompose(loadingState)
            }
        }

        // The first pre-checkout request is posted after setContent, so the states it updates
        // already back the UI.
        fetchData(true)

        // The toolbar back button and the screen's back lambda both go through the dispatcher, and
        // end up here, where the activity finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Builds the pre-checkout body from the intent data and the current applied discount, then
     * posts it. The request is stored before posting so that the response can be matched to it.
     */
    fun fetchData(loading: Boolean) {
        // If the Google Pay service reports a payment method, preferredWallet is "GOOGLEPAY".
        // Otherwise it is null.
        val hasGP = (application as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod

        // The fare's current total and the whole applied-discount object go in together with its
        // separate fields. Boolean flags default to false when no discount is applied.
        val body = BookingAvailabilityBody(
            localId = availabilityState.value?.localId,
            eventId = availabilityState.value?.eventId,
            garageGroupId = fareState.value?.garageGroupId,
            fareId = fareState.value?.id,
            discountId = discountAppliedState.value?.discountId,
            isDiscountApplied = discountAppliedState.value?.isDiscountApplied ?: false,
            initialDateTime = initialDateTime,
            finishDateTime = finishDateTime ?: initialDateTime,
            preferredWallet = hasGP.let { if (it) "GOOGLEPAY" else null },
            document = discountAppliedState.value?.document,
            registrationPlate = vehicle?.registrationPlate,
            isPromotionCodeApplied = discountAppliedState.value?.isPromotionCodeApplied ?: false,
            promotionCode = discountAppliedState.value?.promotionCode,
            value = fareState.value?.total,
            appliedDiscount = discountAppliedState.value
        )

        Log.i("BOOKING>>", "fetchData: initialDateTime:" + initialDateTime + " finishDateTime:" + finishDateTime)

        // Loading is shown before the post. It is cleared by the matching success or failure
        // handler.
        showLoading()
        checkoutRequest = MakePreCheckoutOrderEvent(body)
        EventBus.getDefault().post(checkoutRequest)
    }

    override fun showLoading() {
        loadingState.value = true
    }

    override fun hideLoading() {
        loadingState.value = false
    }

    /**
     * Handles the pre-checkout response. It reveals the screen, stores the checkout, and refreshes
     * the fare from the checkout's fare.
     */
    @Subscribe
    fun onEvent(response: PreCheckoutOrderMadeEvent) {
        if (response.request == checkoutRequest) {
            checkoutReady.value = true
            hideLoading()
            checkoutState.value = response.checkout

            Log.i("DISCOUNT>", ">>> PreCheckoutOrderMadeEvent: " + fareState.value?.discounts?.size)

            // Copies eight fields from the response fare into the existing fareState object, and
            // leaves fields such as discounts and garage untouched. Because the object is changed
            // in place, the state itself is not reassigned; the checkoutState assignment above is
            // what signals the change.
            checkoutState.value?.fare?.let { ws ->
                fareState.value?.apply {
                    id = ws.id
                    title = ws.title
                    highlights = ws.highlights
                    total = ws.total
                    subtotal = ws.subtotal
                    supportsPromotionCode = ws.supportsPromotionCode
                    isDiscountApplied = ws.isDiscountApplied
                    serviceFee = ws.serviceFee
                }
            }

            Log.i("DISCOUNT>", "<<< PreCheckoutOrderMadeEvent: " + fareState.value?.discounts?.size)

            // This is true only when the request came from a successful discount response, so
            // "Desconto aplicado!" appears once after the refreshed checkout arrives.
            if (discountPending.value) {
                discountPending.value = false
                DialogFactory.createOverlayView(this, null).showTimedMessage(null, "Desconto aplicado!", 300L, "SUCCESS")
            }
        }
    }

    /**
     * Starts payment. After the base-class tracking, the order is built and posted only if
     * handleFingerprint returns true.
     */
    override fun trackSlideToPay(paymentMethod: OrderPaymentRequest?, fingerprint: PaymentFingerprintBody?) {
        super.trackSlideToPay(paymentMethod, fingerprint)

        showLoading()

        var adyenPaymentMethod: PaymentMethod? = null
        var id: Long? = null

        // The nested payment method may be absent. In that case the id comes only from methodId
        // and no wallet check applies.
        if (paymentMethod?.paymentMethod != null) {
            adyenPaymentMethod = paymentMethod.paymentMethod
        }

        if (handleFingerprint(adyenPaymentMethod, paymentMethod, fingerprint)) {

            // The wallet string must equal "GOOGLEPAY" exactly. In that case the paymentMethodId
            // stays null and the token fields carry the payment.
            val chargingGP = (adyenPaymentMethod?.wallet != null && adyenPaymentMethod.wallet.equals("GOOGLEPAY"))
            if (chargingGP) {
                AnalyticsTracker.getInstance(this).logEvent("pay_with_google")
            }

            if (!chargingGP) {
                // A stored card's methodId takes priority over the nested method's id.
                id = paymentMethod?.methodId ?: adyenPaymentMethod?.id
            }

            val redeemCode = paymentMethod?.paymentMethod?.redeem?.code ?: adyenPaymentMethod?.redeem?.code

            // preCheckoutId links the order to the checkout returned by the last pre-checkout
            // response. If no checkout has arrived, it is null.
            val body = BookingOrderBody(
                preCheckoutId = checkoutState.value?.id,
                paymentMethodId = id,
                paymentType = null,
                redeemCode = redeemCode,
                token = paymentMethod?.token,
                tokenType = paymentMethod?.tokenType,
                walletCardProcessor = paymentMethod?.walletCardProcessor,
                walletCardType = paymentMethod?.walletCardType,
                walletAuthorizationAmount = paymentMethod?.walletAuthorizationAmount,
                fingerprint = fingerprint
            )

            // Stored before posting so that both the success and failure handlers can match the
            // response.
            paymentRequest = MakeBookingOrderEvent(body)
            EventBus.getDefault().post(paymentRequest)

            AnalyticsTracker.getInstance(this).logEvent("prebooking_slide_to_pay")
        }
    }

    /**
     * Handles the order-creation response. It logs the purchase, then either hands off to
     * fingerprint or challenge authentication, or passes the order to handleOrderStatus.
     */
    @Subscribe
    fun onEvent(response: BookingOrderMadeEvent) {
        val order = response.bookingOrder
        if (response.request == paymentRequest) {
            var coupon: String? = null
            // The coupon for the purchase log is set only when the fare has a discount applied. A
            // promotion code such as "abc10" is logged as "ABC10". Otherwise the title of the
            // discount whose id equals the discountId field is used, which may be null.
            if (fareState.value?.isDiscountApplied ?: false) {
                val isPromotionCodeApplied = fareState.value?.appliedDiscount?.isPromotionCodeApplied ?: false

                val discount = fareState.value?.discounts?.firstOrNull { discount -> discount.discountId == discountId }
                val promotionCode = fareState.value?.appliedDiscount?.promotionCode
                coupon = if (isPromotionCodeApplied) promotionCode?.uppercase(Locale.getDefault()) else discount?.title
            }

            // The purchase is logged before the status is checked, so rejected or pending orders
            // are logged too.
            AnalyticsTracker.getInstance(this).logPurchase(
                null,
                order?.total,
                order?.id,
                "PREBOOKING",
                order?.paymentType,
                vehicle?.registrationPlate,
                null,
                null,
                coupon,
                vehicle?.model,
                null,
                null,
                checkoutState.value?.garageName
            )

            // Both authentication statuses leave this method early, so handleOrderStatus does not
            // run for them. The base-class flows take the order id and journey name.
            if (order?.status == "AUTH_FINGERPRINT") {
                startOrderFingerprint(order.id, "PREBOOKING")
                return
            } else if (order?.status == "AUTH_CHALLENGE") {
                startChallengeFlow(order.id, "PREBOOKING")
                return
            }

            handleOrderStatus(order)
        }
    }

    /**
     * Once the base class reports a completed transaction, the order is re-read after 2500 ms by
     * its external reference. A null transaction does nothing.
     */
    override fun onOrderCompleted(transaction: Order?) {
        if (transaction != null) {
            val externalReference = transaction.externalReference
            DelayUtils.postDelayed(this, {
                orderRequest = GetBookingOrderEvent(externalReference)
                EventBus.getDefault().post(orderRequest)
            }, 2500L, false)
        }
    }

    /**
     * Handles responses to orderRequest, which is posted from onOrderCompleted and from the
     * PROCESSING poll. It branches the same way as the creation response.
     */
    @Subscribe
    fun onEvent(response: BookingOrderLoadedEvent) {
        val order = response.bookingOrder
        if (response.request == orderRequest) {
            if (order?.status == "AUTH_FINGERPRINT") {
                startOrderFingerprint(order.id, "PREBOOKING")
                return
            } else if (order?.status == "AUTH_CHALLENGE") {
                startChallengeFlow(order.id, "PREBOOKING")
                return
            }
            handleOrderStatus(order)
        }
    }

    /**
     * Turns an order status into UI. A null order or status returns at once, and statuses not
     * listed here are ignored. Loading stays shown while the order is PROCESSING.
     */
    fun handleOrderStatus(order: BookingOrder?) {
        val status = order?.status ?: return
        when (status) {
            "PROCESSING" -> {
                // Polls again after 2500 ms. Each poll replaces orderRequest, so only the latest
                // response is handled. A non-numeric externalReference is sent as null.
                DelayUtils.postDelayed(this, {
                    orderRequest = GetBookingOrderEvent(order.externalReference?.toLongOrNull())
                    EventBus.getDefault().post(orderRequest)
                }, 2500L, false)
            }
            "REJECTED", "PAYMENT_REJECTED" -> {
                hideLoading()
                // The flag is true only when the previous rejection had status "PAYMENT_REJECTED".
                // For example, REJECTED followed by PAYMENT_REJECTED gives no extra text, but a
                // later rejection does.
                val rejectedBefore = lastPaymentStatus == "PAYMENT_REJECTED"
                // The appended part wraps the report-problem label in bold tags and adds an arrow.
                // The message is passed on as a single string.
                val message = getString(R.string.toll_tag_recharge_error_title) +
                    (if (rejectedBefore) " <b>" + getString(R.string.global_report_problem) + "</b> \u2794" else "")
                val alert = DialogFactory.createOverlayView(this, null)
                alert.showTimedMessage("Falha no pagamento", message, 300L, "ERROR")
                if (rejectedBefore) {
                    alert.setActionListener { }
                }
                // Recorded after the message is built, so it affects only the next rejection.
                lastPaymentStatus = order.status
            }

            "PAYMENT_PENDING", "PENDING" -> {
                // A pending order is stored for the screen and loading stops. The activity stays
                // open.
                hideLoading()
                orderState.value = order
            }

            "PAYMENT_APPROVED", "FINISHED", "APPROVED" -> {
                // On approval the ticket screen opens with the booking id and a fresh-booking
                // flag, and this screen closes.
                hideLoading()
                orderState.value = order
                startActivity(
                    Intent(this, BookingTicketActivity::class.java)
                        .putExtra("BOOKED_ID_EXTRA", order.bookingId)
                        .putExtra("BOOKED_FRESH_EXTRA", true)
                )
                closeScreen()
            }

            else -> {}
        }
    }

    /**
     * Posts a discount check for the current fare. The body starts without any applied-discount
     * fields, and then only promotionCode or document is filled from the typed text.
     */
    fun applyDiscount(discountId: Long?, couponType: String?, coupon: String?) {
        val body = BookingAvailabilityBody(
            localId = availabilityState.value?.localId,
            eventId = availabilityState.value?.eventId,
            garageGroupId = fareState.value?.garageGroupId,
            fareId = fareState.value?.id,
            discountId = discountId,
            initialDateTime = initialDateTime,
            finishDateTime = finishDateTime ?: initialDateTime,
            registrationPlate = vehicle?.registrationPlate
        )

        // COUPON text becomes promotionCode. DOCUMENT, GENERIC and REGISTRATION_PLATE text becomes
        // document, with spaces, dots and hyphens removed; for example "ABC 1234" becomes
        // "ABC1234". Any other type leaves both fields unset.
        if (couponType == BookingSheetType.COUPON.value) {
            body.promotionCode = coupon
        } else if (couponType == BookingSheetType.DOCUMENT.value || couponType == BookingSheetType.GENERIC.value || couponType == BookingSheetType.REGISTRATION_PLATE.value) {
            body.document = coupon?.replace("[ .-]".toRegex(), "")
        }
        // Loading stays on through the follow-up pre-checkout when the discount succeeds.
        showLoading()
        discountRequest = LoadDiscountEvent(body)
        EventBus.getDefault().post(discountRequest)
    }

    /**
     * Handles the discount response. It replaces the fare, then either warns and stops, or stores
     * the applied discount and fetches a new pre-checkout.
     */
    @Subscribe
    fun onEvent(response: DiscountLoadedEvent) {
        val bookingAvailability = response.availability
        val target = response.request
        if (target == discountRequest) {
            // The fare with the original fareId replaces fareState, even for a cached response. If
            // no fare matches, fareState becomes null.
            val ws = bookingAvailability?.fares?.firstOrNull { fare -> fare.id == fareId }
            fareState.value = ws

            Log.i("DISCOUNT>", "...DiscountLoadedEvent: " + fareState.value?.discounts?.size)

            // A cached response shows "Desconto expirado!" and stops without a refetch.
            if (response.cached) {
                hideLoading()
                DialogFactory.createOverlayView(this, null).showTimedMessage(null, "Desconto expirado!", 300L, "WARNING")
                return
            }

            // The fare is looked up again by the id sent in the request body. The discount counts
            // as applied only if that fare carries appliedDiscount.
            val requestedFareId = (target as LoadDiscountEvent?)?.body?.fareId
            val ws2 = bookingAvailability?.fares?.firstOrNull { fare -> fare.id == requestedFareId }
            if (ws2?.appliedDiscount == null) {
                hideLoading()
                DialogFactory.createOverlayView(this, null)
                    .showTimedMessage(null, "N\u00e3o foi poss\u00edvel aplicar o desconto. Tente novamente.", 300L, "WARNING")
                return
            }

            // The pending flag is set before fetchData, so the next pre-checkout response shows
            // the success message. The new applied discount is sent in that request.
            discountPending.value = true
            discountAppliedState.value = ws2.appliedDiscount
            fetchData(false)
        }
    }

    /**
     * A failed pre-checkout clears loading and passes the error to ValidationUtils with the
     * current screen name.
     */
    @Subscribe
    fun onEvent(response: PreCheckoutOrderFailedEvent) {
        if (response.request == checkoutRequest) {
            hideLoading()
            ValidationUtils.handleError(this, response, 1, screenName)
        }
    }

    /**
     * A failed order creation logs "slide_to_pay_error" with the server message and the journey
     * name "prebooking" before showing the error.
     */
    @Subscribe
    fun onEvent(response: BookingOrderFailedEvent) {
        if (response.request == paymentRequest) {
            hideLoading()
            val userData = Bundle()
            userData.putString("event_parameter_1", response.message)
            userData.putString("journey_name", "PREBOOKING".lowercase())
            AnalyticsTracker.getInstance(this).logEventWithParams(userData, "slide_to_pay_error")
            ValidationUtils.handleError(this, response, 1, screenName)
        }
    }

    /**
     * A failed discount check leaves fareState and discountAppliedState unchanged.
     */
    @Subscribe
    fun onEvent(response: DiscountLoadFailedEvent) {
        if (response.request == discountRequest) {
            hideLoading()
            ValidationUtils.handleError(this, response, 1, screenName)
        }
    }

    /**
     * A failed order re-read also ends any PROCESSING polling, because no new poll is scheduled.
     */
    @Subscribe
    fun onEvent(response: BookingOrderLoadFailedEvent) {
        if (response.request == orderRequest) {
            hideLoading()
            ValidationUtils.handleError(this, response, 1, screenName)
        }
    }

    /**
     * Reads an order from the returned data, if any. Result code 5, or a cancel that carries an
     * order, opens the ticket screen in a cleared task and finishes. Every other case goes to the
     * base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val order: BookingOrder? = if (data != null) {
            data.setExtrasClassLoader(BookingOrder::class.java.classLoader)
            if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra("ORDER_EXTRA", BookingOrder::class.java)
            } else {
                data.getParcelableExtra("ORDER_EXTRA")
            }
        } else {
            null
        }
        // These are null when no data came back. They are forwarded to the ticket screen
        // unchanged.
        val approved = data?.getBooleanExtra("pendingPixApproved", false)
        val canceled = data?.getBooleanExtra("pendingPixCanceled", false)
        val notification = data?.getBundleExtra("routeNotification")
        when (resultCode) {
            // The flags start a new task and clear the old one, so this checkout and the screens
            // before it are removed and the ticket screen becomes the root.
            5 -> {
                val intent = Intent(this, BookingTicketActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("ORDER_EXTRA", order)
                    putExtra("BOOKED_ID_EXTRA", order?.bookingId)
                    putExtra("BOOKED_FRESH_EXTRA", true)
                    putExtra("pendingPixApproved", approved)
                    putExtra("pendingPixCanceled", canceled)
                    putExtra("routeNotification", notification)
                }
                startActivity(intent)

                finishAfterTransition()
                applyCloseTransition()
                return
            }
            // A cancel without an order falls through to the base-class handling below.
            RESULT_CANCELED -> {
                if (order != null) {
                    val cbIntent = Intent(this, BookingTicketActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra("ORDER_EXTRA", order)
                        putExtra("BOOKED_ID_EXTRA", order.bookingId)
                        putExtra("BOOKED_FRESH_EXTRA", true)
                        putExtra("pendingPixApproved", approved)
                        putExtra("pendingPixCanceled", canceled)
                        putExtra("routeNotification", notification)
                    }
                    startActivity(cbIntent)
                    finishAfterTransition()
                    applyCloseTransition()
                    return
                }
            }
        }
        // Reached for every result that was not handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the payment flows reports this screen again.
        AnalyticsTracker.getInstance(this).setCurrentScreen(this, screenName)
    }
}
