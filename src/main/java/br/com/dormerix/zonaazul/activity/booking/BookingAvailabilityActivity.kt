/*
 * A Compose screen that shows booking availability for one place or event and lets the user change
 * the period, pick a fare, apply or remove discounts and go to checkout. Requests leave through
 * EventBus: fetchData posts a BookingAvailabilityBodyHolder and applyDiscount posts a BookingFlow.
 * The @Subscribe handlers act on a reply only when its request equals the one last stored in
 * bodyHolder or flow, so replies to older requests are ignored. Compose state fields hold the
 * reply data and drive both the main screen and one modal bottom sheet, whose content sheetType
 * selects. onCreate reads the intent, builds the UI and only then makes the first fetch.
 */
package br.com.dormerix.zonaazul.activity.booking

import app.analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.SubMenu
import app.util.messages.VehicleCallback
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.booking.BookingAvailability
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingConfirmationInfo
import br.com.dormerix.zonaazul.model.booking.BookingDiscount
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import booking.ui.BookingBaseActivity
import booking.ui.BookingAvailabilityScreen
import booking.ui.BookingSheetType
import app.analytics2.DialogFactory
import app.events.BookingAvailabilityBodyHolder
import app.events.BookingAvailabilityEvent
import app.events.DiscountVerifiedEvent
import app.events.BookingAvailabilityFailureEvent
import app.events.BookingFlow
import app.events.BookingDiscountFailure
import app.ui3.BottomSheetInformation
import app.ui3.BottomSheetInputFieldForm
import app.ui3.BottomSheetOptions
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.util.messages.AlertDialogHelper
import app.util.messages.VehicleBottomSheet

/**
 * Opting in is needed for the Material ModalBottomSheetState API used below; hideLoading is
 * overridden from BookingBaseActivity, and the user, vehicle and screenName fields written here
 * are not declared in this class.
 */
@OptIn(ExperimentalMaterialApi::class)
class BookingAvailabilityActivity : BookingBaseActivity(0) {

    /**
     * Read from the TYPE extra; when it and TITLE are both absent, onCreate derives the title from
     * the selected item.
     */
    private var type: String? = null
    private var title: String? = null

    /**
     * The period sent with every request, and replaced by onDatesChange; when finishDateTime is
     * null, both request bodies send initialDateTime as the finish too.
     */
    private var initialDateTime: String? = null
    private var finishDateTime: String? = null
    /**
     * Copied from the selected item; only DATETIME and TIME_INTERVAL_DATE cause the incoming dates
     * to be shifted.
     */
    private var calendarType: String? = null
    /**
     * Filled only when the user opens the discount list; each input sheet picks its discount as
     * the first entry whose documentDiscountType equals the sheet's value, so before that every
     * sheet gets a null discount and empty texts.
     */
    private var discounts: ArrayList<BookingDiscount>? = null

    /**
     * The last availability request posted; a newer fetchData replaces it, so a reply to an
     * earlier fetch no longer matches and is dropped.
     */
    private var bodyHolder: BookingAvailabilityBodyHolder? = null
    /**
     * The last discount request posted, matched the same way by the discount success and failure
     * handlers.
     */
    private var flow: BookingFlow? = null

    /**
     * Both lateinit fields are assigned during composition; the back callback checks that the
     * sheet state is initialized, while the EventBus handlers use them without checking.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope
    private var vehicleSheet: VehicleBottomSheet? = null

    /**
     * Comes from the FEATURE extra; its title is overwritten by each accepted availability reply.
     */
    private val selectedItem = mutableStateOf<BookingAvailabilityItem?>(null)
    private val availability = mutableStateOf<BookingAvailability?>(null)
    private val message = mutableStateOf<Message?>(null)
    private val fare = mutableStateOf<BookingFare?>(null)
    /**
     * Sent as fareId by fetchData; in this class its only assignment is -1L after a failed
     * availability request, so later fetches send -1 instead of null.
     */
    private val fareId = mutableStateOf<Long?>(null)
    /**
     * Selects what the bottom sheet draws; null draws nothing, even when the sheet is shown.
     */
    val sheetType = mutableStateOf<BookingSheetType?>(null)
    private val confirmationInfo = mutableStateOf<BookingConfirmationInfo?>(null)
    private val options = arrayListOf<SubMenu>()
    /**
     * Set by fetchData and cleared by the hideLoading override, which every reply handler calls.
     */
    private val isRefreshing = mutableStateOf(false)
    /**
     * One text value shared by the coupon, plate, generic and document forms; changing sheetType
     * does not clear it here.
     */
    private val dialogMessage = mutableStateOf<String?>(null)

    /**
     * Reloads the current user, then builds the availability body from the selected item, the
     * period, the user's document, the current vehicle's plate and fareId. With finishDateTime
     * null and initialDateTime set, both dates in the body hold the same value.
     */
    fun fetchData(refresh: Boolean) {
        isRefreshing.value = refresh
        this.user = SessionStore.getCurrentUser()

        val holder = BookingAvailabilityBodyHolder(
            BookingAvailabilityBody(
                localId = selectedItem.value?.localId,
                eventId = selectedItem.value?.eventId,
                initialDateTime = initialDateTime,
                finishDateTime = finishDateTime ?: initialDateTime,
                document = this.user?.document,
                registrationPlate = this.vehicle?.registrationPlate,
                fareId = fareId.value
            )
        )
        showLoading()
        // Stored before posting: EventBus can deliver a reply on the posting thread before post
        // returns, and onEvent compares that reply with bodyHolder, so storing afterwards would
        // reject it.
        bodyHolder = holder
        EventBus.getDefault().post(bodyHolder)
    }

    /**
     * Builds a discount request from the fare last clicked or booked (its garageGroupId and id)
     * plus the item, period, plate and discountId. Removal reuses it with a null value, so neither
     * a code nor a document is sent.
     */
    fun applyDiscount(discountId: Long?, type: String?, value: String?) {
        val body = BookingAvailabilityBody(
            localId = selectedItem.value?.localId,
            eventId = selectedItem.value?.eventId,
            garageGroupId = fare.value?.garageGroupId,
            fareId = fare.value?.id,
            discountId = discountId,
            initialDateTime = initialDateTime,
            finishDateTime = finishDateTime ?: initialDateTime,
            registrationPlate = vehicle?.registrationPlate,
        )

        // COUPON sends the text as promotionCode; DOCUMENT, GENERIC and REGISTRATION_PLATE send it
        // as document with spaces, dots and hyphens removed, so "123.456.789-09" becomes
        // "12345678909" and "ABC 1234" becomes "ABC1234". Any other type, null included, sets
        // neither field.
        when (type) {
            BookingSheetType.COUPON.value -> {
                body.promotionCode = value
            }
            BookingSheetType.DOCUMENT.value, BookingSheetType.GENERIC.value, BookingSheetType.REGISTRATION_PLATE.value -> {
                body.document = value?.replace("[ .-]".toRegex(), "")
            }
        }

        showLoading()
        // Stored before the post for the same reason as bodyHolder in fetchData.
        flow = BookingFlow(body)
        EventBus.getDefault().post(flow)
    }

    /**
     * Order matters: the extras and the date shift must be settled before setContent and the first
     * fetchData, both of which read initialDateTime and finishDateTime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra("TYPE")
        title = intent.getStringExtra("TITLE")
        // Defaults to false, so without the extra the shift in daysAhead is 3.
        val bypassForDeepLink = intent.getBooleanExtra("bypassForDeepLink", false)
        // Hours added to the incoming dates below when the calendar type is date based.
        val daysAhead = if (bypassForDeepLink) 0 else 3
        initialDateTime = intent.getStringExtra("INITIAL_DATE_TIME")
        finishDateTime = intent.getStringExtra("FINISH_DATE_TIME")
        // API 33 and later take the typed getParcelableExtra overload; older versions fall back to
        // the deprecated untyped one.
        selectedItem.value = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("FEATURE", BookingAvailabilityItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("FEATURE")
        }

        // The title is derived only when both TITLE and TYPE are missing: AIRPORT and PARK use
        // string resources, and any other type uses the item's place, which can be null. With TYPE
        // present and TITLE missing, the toolbar gets a null title.
        if (title == null && type == null) {
            title = when (selectedItem.value?.type) {
                "AIRPORT" -> getString(R.string.booking_airports_title)
                "PARK" -> getString(R.string.booking_parks_title)
                else -> selectedItem.value?.place
            }
        }
        calendarType = selectedItem.value?.calendarType
        if (calendarType == "DATETIME" ||
            calendarType == "TIME_INTERVAL_DATE"
        ) {
            // The picked wall times (built as UTC) move 3 hours ahead to UTC, but a deep link
            // keeps the dates it passed in, shifting them by 0 hours.
            initialDateTime = AppUtils.shiftDateTime(daysAhead, initialDateTime)
            finishDateTime = AppUtils.shiftDateTime(daysAhead, finishDateTime)
        }
        // Kept for onResume tracking, the help center and error handling.
        screenName = AnalyticsTracker.getScreenName(null, R.string.screen_prebooking_event_detail, this)
        Log.i("BOOKING>>",
            "type: $type" +
            " - bookingType: ${selectedItem.value?.type}" +
            " - calendarType: ${selectedItem.value?.calendarType}" +
            "\ndates:${selectedItem.value?.dates}" +
            " date:${selectedItem.value?.date}" +
            "\ninitialDateTime:$initialDateTime" +
            " finishDateTime:$finishDateTime"
        )
        // Last screen reported from the bottom sheet, so each one is tracked once in a row
        var lastTrackedScreen: String? = null
        setContent {
            // rememberCoroutineScope and remember give back the same instances on recomposition,
            // so these fields are reassigned to the same objects each time.
            scope = rememberCoroutineScope()

            // With half expansion skipped, the sheet is only ever hidden or fully expanded.
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            // Remembered, so it stays the same for this composition but is a new id when the
            // activity is recreated.
            val sessionId = remember { AppUtils.generateId() }
            val keyboardController = LocalSoftwareKeyboardController.current
            // Runs on every composition, so the keyboard is hidden whenever the sheet is not
            // visible.
            if (!modalBottomSheetState.isVisible) keyboardController?.hide()

            ScreenWithModalBottomSheet(
                sheetState = modalBottomSheetState,
                topBar = {
                    ToolBar(
                        title = title,
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        action = "HELP",
                        onActionClick = { openHelpCenter(screenName, "PREBOOKING") }
                    )
                },
                sheetContent = {
                    val sheet = sheetType.value
                    if (sheet != null) {
                        when (sheet) {
                            // COUPON, plate and generic sheets share one input form; each gets the
                            // first discount whose documentDiscountType equals the sheet's value,
                            // or null when none matches.
                            BookingSheetType.COUPON, BookingSheetType.REGISTRATION_PLATE, BookingSheetType.GENERIC -> {
                                val matchingDiscounts = discounts?.filter { it.documentDiscountType == sheet.value }
                                val discount = if ((matchingDiscounts?.size ?: 0) > 0 && matchingDiscounts != null) {
                                    matchingDiscounts.first()
                                } else {
                                    null
                                }
                                // lastTrackedScreen is captured from onCreate, so it outlives
                                // recompositions; without this check each recomposition of the
                                // sheet would report the same screen again.
                                AnalyticsTracker.getScreenName(null, R.string.screen_prebooking_promotion_code, this)
                                    ?.let { screen ->
                                        if (screen != lastTrackedScreen) {
                                            AnalyticsTracker.getInstance(this).setCurrentScreen(this, screen, null)
                                            lastTrackedScreen = screen
                                        }
                                    }
                                // The discount's texts are kept for REGISTRATION_PLATE and
                                // GENERIC; COUPON replaces them with fixed Portuguese texts.
                                var sheetTitle = discount?.title ?: ""
                                var subtitle = discount?.subtitle ?: ""
                                Log.i("HERE>>", "onCreate: type ${sheet.value} - discount?.title: ${discount?.title}")
                                var placeholder = ""
                                var mask: String? = null
                                var maxLength = 255
                                when (sheet) {
                                    BookingSheetType.COUPON -> {
                                        sheetTitle = "Cupom de desconto"
                                        subtitle = "Digite seu cupom de desconto:"
                                        placeholder = "Seu cupom"
                                    }
                                    BookingSheetType.REGISTRATION_PLATE -> {
                                        placeholder = "Placa do veículo"
                                        // The plate mask holds seven input slots and a space;
                                        // maxLength 7 matches the slots, so "ABC1234" fills it.
                                        mask = "### ####"
                                        maxLength = 7
                                    }
                                    BookingSheetType.GENERIC -> {
                                        placeholder = "Digite..."
                                    }
                                    else -> Unit
                                }
                                // Confirming hides the sheet and sends the typed text with the
                                // matched discount's id, which is null when no discount matched.
                                BottomSheetInputFieldForm(
                                    title = sheetTitle,
                                    subtitle = subtitle,
                                    hint = placeholder,
                                    value = dialogMessage.value,
                                    onValueChange = { text: String -> dialogMessage.value = text },
                                    onDiscount = {
                                        scope.launch { modalBottomSheetState.hide() }
                                        applyDiscount(discount?.discountId, sheet.value, dialogMessage.value)
                                    },
                                    mask = mask,
                                    keyboardType = KeyboardType.Text,
                                    maxLength = maxLength,
                                    capitalize = sheet == BookingSheetType.REGISTRATION_PLATE
                                )
                            }

                            // Any option picked switches the sheet to DOCUMENT; the chosen option
                            // is ignored.
                            BookingSheetType.OPTIONS -> {
                                AnalyticsTracker.getScreenName(null, R.string.screen_prebooking_discount_list, this)
                                    ?.let { screen ->
                                        if (screen != lastTrackedScreen) {
                                            AnalyticsTracker.getInstance(this).setCurrentScreen(this, screen, null)
                                            lastTrackedScreen = screen
                                        }
                                    }
                                BottomSheetOptions("Qual seu convênio?", options) { _ ->
                                    sheetType.value = BookingSheetType.DOCUMENT
                                }
                            }

                            BookingSheetType.DOCUMENT -> {
                                // Uses the first discount matching DOCUMENT; its title also names
                                // the tracked screen.
                                val discount = discounts?.firstOrNull { it.documentDiscountType == sheet.value }
                                val sheetTitle = discount?.title ?: ""
                                val subtitle = discount?.subtitle ?: ""
                                AnalyticsTracker.getScreenName(sheetTitle, R.string.screen_prebooking_promotion_company, this)
                                    ?.let { screen ->
                                        if (screen != lastTrackedScreen) {
                                            AnalyticsTracker.getInstance(this).setCurrentScreen(this, screen, null)
                                            lastTrackedScreen = screen
                                        }
                                    }
                                BottomSheetInputFieldForm(
                                    title = sheetTitle,
                                    subtitle = subtitle,
                                    hint = "Seu CPF / CNPJ",
                                    value = dialogMessage.value,
                                    onValueChange = { text: String -> dialogMessage.value = text },
                                    onDiscount = {
                                        scope.launch { modalBottomSheetState.hide() }
                                        applyDiscount(discount?.discountId, sheet.value, dialogMessage.value)
                                    },
                                    mask = if ((dialogMessage.value?.length ?: 0) > 11) "##.###.###/####-##" else "###.###.###-###",
                                    keyboardType = KeyboardType.Number,
                                    maxLength = 14,
                                    inputFormatter = { text: String -> text.filter(Char::isDigit) }
                                )
                            }

                            // Shows whatever confirmationInfo holds, set either by
                            // onInformationClick or by an availability reply's onLoadInfo.
                            BookingSheetType.INFORMATION -> {
                                BottomSheetInformation(
                                    info = confirmationInfo.value,
                                    onAction = { _ -> scope.launch { modalBottomSheetState.hide() } }
                                )
                            }

                            BookingSheetType.NON_CANCELLABLE -> {
                                // Taken from the fare last clicked or booked; with no fare chosen
                                // yet, a null sheet is passed.
                                val quoteSheet: QuoteSheet? = fare.value?.garage?.nonCancelableInfo
                                BottomSheetInformation(
                                    sheet = quoteSheet,
                                    onAction = { _ -> scope.launch { modalBottomSheetState.hide() } }
                                )
                            }

                            else -> Unit
                        }
                    }
                },
                content = {
                    BookingAvailabilityScreen(
                        item = selectedItem.value,
                        availability = availability.value,
                        message = message.value,
                        initialDateTime = initialDateTime,
                        finishDateTime = finishDateTime,
                        isRefreshing = isRefreshing.value,
                        onDatesChange = { initial: String?, finish: String? ->
                            initialDateTime = initial
                            finishDateTime = finish
                            fetchData(true)
                        },
                        onFareClick = { selected: BookingFare -> fare.value = selected },
                        onBookClick = { selected: BookingFare ->
                            fare.value = selected
                            openBookingConfirmation(selected, sessionId)
                        },
                        onDiscountsClick = { fareDiscounts: List<BookingDiscount> ->
                            discounts = ArrayList(fareDiscounts)
                            sheetType.value = BookingSheetType.OPTIONS
                            scope.launch { modalBottomSheetState.show() }
                        },
                        onInformationClick = { info: BookingConfirmationInfo ->
                            confirmationInfo.value = info
                            sheetType.value = BookingSheetType.INFORMATION
                            scope.launch { modalBottomSheetState.show() }
                        },
                        onSheetTypeClick = { selectedType: BookingSheetType ->
                            sheetType.value = selectedType
                            scope.launch { modalBottomSheetState.show() }
                        },
                        onNonCancellableClick = {
                            sheetType.value = BookingSheetType.NON_CANCELLABLE
                            scope.launch { modalBottomSheetState.show() }
                        },
                        onDiscountRemove = { discountId: Long?, discountType: String? ->
                            applyDiscount(discountId, discountType, null)
                        },
                        onRetry = { fetchData(true) }
                    )
                    LoadingViewCompose(loadingState)
                }
            )
        }

        // The toolbar back button also goes through this dispatcher, so an open sheet is hidden
        // first and a second back press finishes the activity. The isInitialized check covers back
        // presses before the first composition.
        onBackPressedDispatcher.addCallback(this) {
            if (::modalBottomSheetState.isInitialized && modalBottomSheetState.isVisible) {
                scope.launch { modalBottomSheetState.hide() }
            } else {
                finish()
            }
        }
        vehicleSheet = VehicleBottomSheet(this)
        vehicleSheet?.setEventListener(object : VehicleCallback {
            override fun onDelete(idToDelete: Long?) {
                // If SessionStore finds no vehicle for that id, the elvis return leaves vehicle
                // unchanged and skips the refetch.
                vehicle = SessionStore.findVehicle(idToDelete, "id") ?: return
                fetchData(true)
            }

            override fun onCancel() {}

            override fun onVehicleSelected(vehicle: Vehicle) {
                // The chosen vehicle's plate goes into the next availability body, so the fares
                // are fetched again.
                this@BookingAvailabilityActivity.vehicle = vehicle
                fetchData(true)
            }
        })
        // Passing true shows the refresh indicator for the first load as well.
        fetchData(true)
    }

    /**
     * Registered as a property initializer, which runs before the activity starts, as the Activity
     * Result API requires; an OK result reloads the availability.
     */
    private val resultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            fetchData(true)
        }
    }

    @Subscribe
    fun onEvent(event: BookingAvailabilityEvent) {
        // Replies to other requests, including older ones from this screen, are ignored.
        if (event.request == bodyHolder) {
            hideLoading()
            availability.value = event.availability
            // Copies the garage title into the item, so onResume reports it as
            // prebooking_event_name.
            selectedItem.value?.title = availability.value?.item?.title
            // A reply carrying onLoadInfo opens the information sheet right away; this needs scope
            // and modalBottomSheetState to have been assigned by composition.
            availability.value?.onLoadInfo?.let {
                confirmationInfo.value = it
                sheetType.value = BookingSheetType.INFORMATION
                scope.launch { modalBottomSheetState.show() }
            }
            // Only the first fare is checked: if its appliedDiscount id matches one of its own
            // discounts, auto_discount_applied is logged with that discount's title. An applied
            // discount that is not in the list logs nothing.
            val firstFare = availability.value?.fares?.firstOrNull()
            val appliedDiscount = firstFare?.appliedDiscount
            val discount = firstFare?.discounts?.firstOrNull { it.discountId == appliedDiscount?.discountId }
            if (discount != null && appliedDiscount != null) {
                val analyticsBundle = Bundle().apply {
                    putString("event_parameter_1", discount.title)
                }
                AnalyticsTracker
                    .getInstance(this)
                    .logEvent(analyticsBundle, "auto_discount_applied")
            }
        }
    }

    override fun hideLoading() {
        // Cleared before the base class hides the loading overlay, so the refresh indicator and
        // the overlay stop together.
        isRefreshing.value = false
        super.hideLoading()
    }

    /**
     * The chosen fare goes to checkout with this screen's item and period. [sessionId] is the id
     * this screen keeps for one visit; checkout reads none of it.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openBookingConfirmation(selected: BookingFare, sessionId: String?) {
        // Passes the current period, which may already have been shifted in onCreate or replaced
        // by onDatesChange.
        openCheckout(selected, selectedItem.value, initialDateTime, finishDateTime)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so reservation_review is logged again each time the screen returns
        // to the foreground; before the first reply, garage_name is null.
        AnalyticsTracker
            .getInstance(this)
            .trackScreen(this, screenName)
        val analyticsBundle = Bundle().apply {
            putString("place_category", selectedItem.value?.type)
            putString("prebooking_event_name", selectedItem.value?.title)
            putString("garage_name", availability.value?.item?.title)
            putString("check_in", initialDateTime)
            putString("check_out", finishDateTime)
            // check_in and event_date both carry initialDateTime.
            putString("event_date", initialDateTime)
            // The duration is only computed when both dates are non-null; otherwise null is
            // stored.
            putString("prebooking_duration", initialDateTime?.let {
                finishDateTime?.let { it1 ->
                    AppUtils.formatDuration(
                        it,
                        it1
                    )
                }
            })
        }
        AnalyticsTracker
            .getInstance(this)
            .logEvent(analyticsBundle, "reservation_review")
    }

    @Subscribe
    fun onEvent(event: BookingAvailabilityFailureEvent) {
        // Only a failure of the last availability request is handled.
        if (event.request == bodyHolder) {
            hideLoading()
            fareId.value = -1L
            // 417: no vacancies for the requested period
            if (event.response?.code() == 417) {
                val message = event.title ?: "No momento, não há vagas disponíveis para o serviço de reserva antecipada."
                val description = event.message ?: "Refaça sua busca para outras datas e horários."
                this.message.value = Message(message, description)
                LocationUtils.alert(this, LocationUtils.DEFAULT)
                return
            }
            // Any other status, including a missing response, goes to the shared error handler.
            ValidationUtils.handleError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: DiscountVerifiedEvent) {
        // Only the reply to the last discount request is handled; its availability replaces the
        // screen's data before any outcome message is chosen.
        if (event.request == flow) {
            hideLoading()
            availability.value = event.availability
            // A cached reply shows the expired-discount warning and ends here, without checking
            // the fares.
            if (event.cached) {
                DialogFactory.createOverlayView(this, null).showTimedMessage(null, "Desconto expirado!", 300L, "WARNING")
                return
            }
            // This local value shadows the fareId state field; it is the fare id sent in the
            // request. For example, with request fareId 7 and reply fares 5 and 7, fare 7 decides
            // the outcome; if no fare has id 7, the failure message is shown.
            val fareId = (event.request as BookingFlow?)?.body?.fareId

            val appliedFare = event.availability?.fares
                ?.firstOrNull { it.id == fareId }

            if (appliedFare?.appliedDiscount == null) {
                DialogFactory.createOverlayView(this, null).showTimedMessage(null, "Não foi possível aplicar o desconto. Tente novamente.", 300L, "WARNING")
                return
            }
            DialogFactory.createOverlayView(this, null).showTimedMessage(null, "Desconto aplicado!", 300L, "SUCCESS")
        }
    }

    @Subscribe
    fun onEvent(event: BookingDiscountFailure) {
        // On failure, the availability shown stays as it was; only the loading state and the error
        // handling change.
        if (event.request == flow) {
            hideLoading()
            ValidationUtils.handleError(this, event, 1, screenName)
        }
    }
}
