package app.fuel.ui

import android.content.Context
import android.os.Bundle

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeableKt
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density

import billing.BillingDayCallback

import booking.ui.BookingItemLambda
import booking.ui.FareActionContent
import booking.ui.FareContent
import booking.ui.IndexedItemGetter
import booking.ui.ListItemAccessor
import booking.ui.SectionDispatcher
import booking.ui.VehicleListItems

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.InsurerDashboardAssistances
import br.com.dormerix.zonaazul.model.MagazineArticle
import br.com.dormerix.zonaazul.model.Regularization
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.form.FormDateRangeBody
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.help.center.HelpCategory
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk

import app.ui2.LazyContentInvoker

import app.ui.form.FormField2
import app.ui.form.FormValues

import app.help.HelpCenterItemsLambda

import app.ui.screens.AssistanceSection
import app.ui.screens.CategorySection
import app.ui.screens.EmptyStateContent
import app.ui.screens.HiredAssistanceItem
import app.ui.screens.InsurerItemContent2
import app.ui.screens.QuoteItemLambda

import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputButtonKt
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterScreenKt
import io.intercom.android.sdk.survey.QuestionState
import io.intercom.android.sdk.survey.ui.components.QuestionComponentKt
import io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt
import io.intercom.android.sdk.ui.component.MediaPickerButtonCTAStyle
import io.intercom.android.sdk.ui.component.MediaPickerButtonKt

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.internal.Ref

import kotlin.collections.firstOrNull

import magazine.ArticleDateItem
import app.magazine.MagazineArticleSingletons
import app.magazine.MagazineContentItems
import app.magazine.MagazineLinkItems
import app.magazine.StringPairItem
import app.magazine.TableRowsContent

import navigator.NavigationCallback

import numbertext.NumberText

import picker.PickerConfig

import prefstore.StoreEditor
import prefstore.StoreKey

import app.actions.RegularizationItemLambda
import regularization.RegularizationSingletons

import result.CaptureResult

import routing.FormController
import routing.RouteEntry
import routing.RouteGraphBuilder
import routing.RouteOptions

import app.booking.calendar.CalendarViewModel

import app.insurer.ui.InsurerQuoteFormActivity
import screens.QuoteFormSingletons
import app.insurer.ui.ScreenContentAdapter

import parking.monthly.ui.CancellationComposables
import parking.monthly.ui.CancellationReasonItemContent
import parking.monthly.ui.ScreenComposable

import storage.CounterStore

import strings.StringExtensions

import support.NavDestinations
import support.PreferenceReader
import support.StoreKeyFactory

import tasks.TaskScope

// Content types LazyListScope expects for plain and indexed item bodies.
private typealias ItemContent = @Composable LazyItemScope.() -> Unit
private typealias IndexedItemContent = @Composable LazyItemScope.(Int) -> Unit

// Single Function1 that runs one of several captured lambda bodies, chosen by caseId.
class ScreenLambda private constructor(
    @JvmField val caseId: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?
) : Function1<Any?, Any?> {
    /**
     * Stores the values in a different order: a2 becomes arg4, a3 becomes arg2 and a4 becomes
     * arg3. The dummy flag only tells this overload apart from the others.
     */
    constructor(caseId: Int, a1: Any?, a2: Any?, a3: Any?, a4: Any?, dummy: Boolean) : this(caseId, a1, a3, a4, a2)
    /**
     * Always builds case 25. The view model goes to arg1, the state to arg2, the text to arg3 and
     * the callback to arg4, which is the layout case 25 reads.
     */
    constructor(state: MutableState<*>?, a1: CalendarViewModel?, a2: String?, a3: Function1<*, *>?) : this(25, a1, state, a2, a3)
    /**
     * The MutableState goes into arg2 and a2 and a3 move to arg3 and arg4. A caller that passes
     * values in the order of the primary constructor will get them swapped.
     */
    constructor(a1: Any?, a2: Any?, a3: Any?, a4: MutableState<*>?, caseId: Int) : this(caseId, a1, a4, a2, a3)
    /**
     * Keeps the positional order and only moves caseId to the end.
     */
    constructor(a1: Any?, a2: Any?, a3: Any?, a4: Any?, caseId: Int) : this(caseId, a1, a2, a3, a4)
    /**
     * The function goes last, into arg4, and a3 moves into arg3.
     */
    constructor(a1: Any?, a2: Any?, function: Function<*>?, a3: Any?, caseId: Int) : this(caseId, a1, a2, a3, function)
    /**
     * Always builds case 15. The context goes to arg1, the state to arg2, the text to arg3 and the
     * function to arg4.
     */
    constructor(function: Function1<*, *>?, context: Context?, text: String?, state: MutableState<*>?) : this(15, context, state, text, function)
    /**
     * The first function goes to arg4 and function1 goes to arg1, so the positions differ from the
     * parameter order.
     */
    constructor(function: Function1<*, *>?, function1: Function0<*>?, a1: Any?, function2: Function1<*, *>?, caseId: Int) : this(caseId, function1, a1, function2, function)

    /**
     * Each case casts the captured args and p1 to the types that case expects. A value of the
     * wrong type throws ClassCastException. Any caseId not listed, including a negative one, runs
     * the last branch, which expects Regularization content.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                val data = arg1 as FuelingHome?
                val starFilters = arg2 as MutableState<Any?>
                val onResult = arg4 as Function1<Any?, Unit>
                val sliderState = arg3 as MutableState<Any?>
                val scope = p1 as LazyListScope
                scope.item(content = composableLambdaInstance(630784594, true, ActionLambda(0, data, starFilters)) as ItemContent)
                scope.item(content = composableLambdaInstance(762015547, true, CancellationSuccessContent(data, 0)) as ItemContent)
                scope.item(content = composableLambdaInstance(-895092710, true, ForgotPasswordRequest(onResult, 0)) as ItemContent)
                // The FAQ item is added only when the info and its questions are non-null, so the
                // item count changes with the data.
                data?.getInfo()?.getQuestions()?.let { faqs ->
                    scope.item(content = composableLambdaInstance(1343097989, true, BrandNames(faqs, 0)) as ItemContent)
                }
                // The slider item is always added last, after the optional FAQ item.
                scope.item(content = composableLambdaInstance(1742766329, true, LazyItemContentLambda(sliderState, 1)) as ItemContent)
                Unit
            }
            1 -> LazyLayoutKt.e(
                arg1 as LazyLayoutPrefetchState,
                arg2 as LazyLayoutItemContentFactory,
                arg3 as SubcomposeLayoutState,
                arg4 as PrefetchScheduler,
                p1 as DisposableEffectScope
            )
            2 -> CoreTextFieldKt.k(
                arg1 as LegacyTextFieldState,
                arg2 as TextInputService,
                arg3 as TextFieldValue,
                arg4 as ImeOptions,
                p1 as DisposableEffectScope
            )
            3 -> TextFieldSelectionStateKt.c(
                arg1 as State<*>,
                arg2 as ContextMenuState,
                arg3 as Function2<*, *, *>,
                arg4 as TextFieldSelectionState,
                p1 as ContextMenuScope
            )
            4 -> TextFieldSelectionState_androidKt.g(
                arg1 as Function0<*>,
                arg2 as Function0<*>,
                arg3 as TextFieldSelectionState,
                arg4 as TextToolbarState,
                p1 as TextContextMenuSession
            )
            5 -> AnchoredDraggableState.Companion.b(
                arg4 as Function1<*, *>,
                arg1 as Function0<*>,
                arg2 as AnimationSpec<*>,
                arg3 as Function1<*, *>,
                p1
            )
            6 -> BackdropScaffoldState.Companion.b(
                p1 as BackdropValue,
                arg1 as Density,
                arg2 as AnimationSpec<*>,
                arg4 as Function1<*, *>,
                arg3 as SnackbarHostState
            )
            7 -> SwipeableKt.a(
                arg1,
                arg3 as SwipeableState<*>,
                arg4 as Function1<*, *>,
                arg2 as MutableState<*>,
                p1 as DisposableEffectScope
            )
            8 -> androidx.compose.material3.internal.AnchoredDraggableState.Companion.b(
                arg4 as Function1<*, *>,
                arg1 as Function0<*>,
                arg2 as Function0<*>,
                arg3 as Function1<*, *>,
                p1
            )
            9 -> {
                val activity = arg1 as HelpCenterActivity
                val queryText = arg3 as String
                val focusManager = arg4 as FocusManager
                val queryState = arg2 as MutableState<*>
                val scope = p1 as LazyListScope
                // The search header is sticky and is emitted before every branch, so it stays at
                // the top in both search mode and category mode.
                scope.stickyHeader(
                    content = composableLambdaInstance(61271492, true) { itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int ->
                        HelpCenterActivity.searchHeader(activity, queryText, focusManager, queryState, itemScope, index, composer, changed)
                    } as IndexedItemContent
                )
                // Only an explicit true enters search mode. A null value is treated as not
                // searching.
                if (activity.searchActive.value == true) {
                    // In search mode, a non-blank query shows results (variant 1) and a blank or
                    // null query shows variant 2.
                    if (!StringExtensions.isBlank(activity.searchQuery.value as CharSequence?)) {
                        scope.item(content = composableLambdaInstance(-372829603, true, HelpCenterItemsLambda(activity, 1)) as ItemContent)
                    } else {
                        scope.item(content = composableLambdaInstance(957244212, true, HelpCenterItemsLambda(activity, 2)) as ItemContent)
                    }
                } else {
                    val category = activity.selectedCategory.value as HelpCategory?
                    val items = category?.getItems() ?: emptyList()
                    scope.item(content = composableLambdaInstance(1483674351, true, ActionLambda(3, activity, items)) as ItemContent)
                }
                Unit
            }
            10 -> {
                val activity = arg1 as InsurerQuoteFormActivity
                val answer = arg3 as FormField
                val pickerType = arg4 as String?
                val dateRangeState = arg2 as MutableState<FormDateRangeBody?>
                // p1 is the picked date in epoch milliseconds.
                val selectedDateMillis = p1 as Long
                val calendar = activity.calendar
                calendar.timeInMillis = selectedDateMillis
                val dateObj = calendar.time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // The date is formatted in UTC, so the day string follows the UTC calendar day of
                // the millis, not the device zone.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val dateString = dateFormat.format(dateObj)
                // From index 8 on, "yyyy-MM-dd" holds only the two-digit day, for example "07".
                // That is the value stored for DAY_OF_MONTH fields.
                val dayString = dateString.substring(8)
                val queValue = activity.formState.value as FormValues
                var dayAnswers = ArrayList<FormField2>()
                // Collects the answers whose field id matches the edited field.
                for (item in queValue.fields) {
                    if ((item as FormField2).id == answer.getId()) {
                        dayAnswers.add(item)
                    }
                }
                // Separately collects every answer that has a linked value, whatever its field.
                val dateAnswers = ArrayList<FormField2>()
                for (item in (activity.formState.value as FormValues).fields) {
                    if ((item as FormField2).getSelectedOption() != null) {
                        dateAnswers.add(item)
                    }
                }
                // The filtered list replaces dayAnswers only when it is non-empty. An empty or
                // null result keeps the unfiltered matches.
                if (dayAnswers.isNotEmpty()) {
                    val amount = InsurerQuoteFormActivity.filterAnswers(answer, dayAnswers)
                    if (amount != null && amount.isNotEmpty()) {
                        dayAnswers = amount
                    }
                }
                // This runs after the id filter. A non-empty result filtered from the linked
                // answers overrides that one, so it wins.
                if (dateAnswers.isNotEmpty()) {
                    val amount = InsurerQuoteFormActivity.filterAnswers(answer, dateAnswers)
                    if (amount != null && amount.isNotEmpty()) {
                        dayAnswers = amount
                    }
                }
                var value = dateString
                // dateRangeState.value must be non-null when pickerType is "start" or "end", or
                // the !! throws. Any other picker type leaves the range unchanged.
                if (pickerType == "start") {
                    dateRangeState.value!!.setStartDate(value)
                }
                if (pickerType == "end") {
                    dateRangeState.value!!.setEndDate(value)
                }
                // Only the first matching answer is written. When nothing matches, the form is
                // left as it is, although the range state may already have been updated above.
                if (dayAnswers.isNotEmpty() && value.isNotEmpty()) {
                    val format = answer.getType()
                    if (format == "DAY_OF_MONTH") {
                        (dayAnswers.firstOrNull() as FormField2).setText(dayString)
                    } else if (format == "DATE_RANGE") {
                        (dayAnswers.firstOrNull() as FormField2).setSelectedOption(dateRangeState.value)
                    } else {
                        // Other field types store the date as "dd/MM/yyyy".
                        val selectedAnswer = dayAnswers.firstOrNull() as FormField2
                        val dateFormat2Rev = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        var parsed: Date?
                        try {
                            // The parser uses the default zone while the string was produced in
                            // UTC. Parsing and reformatting in the same zone keeps the same day
                            // digits.
                            parsed = dateFormat2Rev.parse(value)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            // If parsing fails, the raw "yyyy-MM-dd" string is stored instead.
                            parsed = null
                        }
                        val dateFormat2 = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        if (parsed != null) {
                            val formattedDate: String? = dateFormat2.format(parsed)
                            if (formattedDate != null) {
                                value = formattedDate
                            }
                        }
                        selectedAnswer.setValue(value)
                    }
                }
                Unit
            }
            11 -> {
                val section = arg1 as FormQuote?
                val formValues = arg3 as FormValues
                val onSubmitEnabled = arg4 as Function0<*>
                val formAnswers = arg2 as MutableState<*>
                val scope = p1 as LazyListScope
                // The title item and the field item are each skipped when their data is null. Only
                // the first field of the section is rendered.
                section?.getTitle()?.let { title ->
                    scope.item(content = composableLambdaInstance(741569222, true, LoadingComponents(title, 2)) as ItemContent)
                }
                section?.getFields()?.let { fields ->
                    fields.firstOrNull()?.let { field ->
                        scope.item(content = composableLambdaInstance(993237710, true, FormQuoteSection(formValues, field, onSubmitEnabled, formAnswers, 4)) as ItemContent)
                    }
                }
                // The trailing item is always added, so the list is never empty.
                scope.item(content = QuoteFormSingletons.trailingItem)
                Unit
            }
            12 -> {
                val section = arg1 as HiredAssistance
                val primaryAction = arg2 as Function0<*>
                val infoAction = arg4 as Function1<*, *>
                val countAction = arg3 as Function1<*, *>
                val scope = p1 as LazyListScope
                scope.item(content = AssistanceSection.leadingItem)
                scope.item(content = composableLambdaInstance(937375635, true, HiredAssistanceItem(section, 0)) as ItemContent)
                scope.item(content = composableLambdaInstance(49338098, true, HiredAssistanceItem(section, 1)) as ItemContent)
                // Services, the categories title, each category and the action button are each
                // optional. The leading, two detail and trailing items are always present.
                section.getServices()?.let { services ->
                    scope.item(content = composableLambdaInstance(1498773481, true, ActionLambda(15, services, primaryAction)) as ItemContent)
                }
                section.getCategoriesTitle()?.let { title ->
                    scope.item(content = composableLambdaInstance(1920098483, true, LoadingComponents(title, 11)) as ItemContent)
                }
                // Adds one item per category, in list order.
                section.getCategories()?.forEach { category ->
                    scope.item(content = composableLambdaInstance(1239663348, true, ActionLambda(16, category, infoAction)) as ItemContent)
                }
                section.getActionButton()?.let { button ->
                    scope.item(content = composableLambdaInstance(218850940, true, ActionLambda(17, button, countAction)) as ItemContent)
                }
                scope.item(content = AssistanceSection.trailingItem)
                Unit
            }
            13 -> {
                val services = arg1 as List<*>
                val selectionState = arg2 as MutableState<*>
                val onServiceClick = arg4 as Function1<Any?, Unit>
                val selectedIndexes = arg3 as List<*>
                val scope = p1 as LazyListScope
                scope.item(content = CategorySection.leadingItem)
                scope.stickyHeader(
                    content = composableLambdaInstance(393016995, true, androidx.compose.foundation.lazy.staggeredgrid.d_2(selectionState, 2)) as IndexedItemContent
                )
                // With a null key, items are keyed by position, so list changes can move state
                // between rows.
                scope.items(
                    count = services.size,
                    key = null,
                    contentType = ListItemKeys(services, 14),
                    itemContent = composableLambdaInstance(2039820996, true, InsurerItemContent2(services, selectedIndexes, onServiceClick)) as IndexedItemContent
                )
                scope.item(content = CategorySection.trailingItem)
                Unit
            }
            14 -> {
                val data = arg1 as InsurerDashboardAssistances
                val selfVehicle = arg2 as MutableState<*>
                val density = arg3 as Density
                val onQuoteOpen = arg4 as Function1<Any?, Unit>
                val scope = p1 as LazyListScope
                scope.item(content = EmptyStateContent.leadingItem)
                // When quotes are null, only the leading and trailing items are shown.
                data.getQuotes()?.let { quotes ->
                    scope.items(
                        count = quotes.size,
                        key = null,
                        contentType = ListItemKeys(quotes, 15),
                        itemContent = composableLambdaInstance(2039820996, true, QuoteItemLambda(quotes, selfVehicle, density, onQuoteOpen)) as IndexedItemContent
                    )
                }
                scope.item(content = EmptyStateContent.trailingItem)
                Unit
            }
            15 -> CameraInputButtonKt.g(
                arg4 as Function1<*, *>,
                arg1 as Context,
                arg3 as String,
                arg2 as MutableState<*>,
                p1 as CaptureResult
            )
            16 -> HelpCenterScreenKt.c(
                arg1 as HelpCenterViewModel,
                arg2 as List<*>,
                arg3 as FormController,
                arg4 as Context,
                p1 as RouteGraphBuilder
            )
            17 -> QuestionComponentKt.b(
                arg1 as QuestionState,
                arg4 as Function1<*, *>,
                arg2 as SoftwareKeyboardController,
                arg3 as FocusManager,
                p1 as KeyboardActionScope
            )
            18 -> SingleChoiceQuestionKt.f(
                arg1 as FocusManager,
                arg2 as MutableState<*>,
                arg4 as Function1<*, *>,
                arg3 as String,
                p1 as String
            )
            19 -> MediaPickerButtonKt.d(
                arg1 as TaskScope,
                arg4 as Function1<*, *>,
                arg2 as PickerConfig,
                arg3 as MediaPickerButtonCTAStyle,
                p1 as List<*>
            )
            20 -> {
                val navigated = arg1 as Ref.BooleanRef
                val destinationId = arg2 as NavigationCallback
                val saveState = arg3 as RouteEntry
                val restoreState = arg4 as Bundle?
                val destination = p1 as RouteOptions
                // The flag is set before navigate runs, so it is true even if navigation throws.
                navigated.element = true
                destinationId.navigate(saveState, restoreState, destination, emptyList())
                Unit
            }
            21 -> {
                val selectedFare = arg1 as BookingFare?
                val promotionLabel = arg3 as String
                val onSelectFare = arg4 as Function1<Any?, Unit>
                val formAnswers = arg2 as MutableState<*>
                val scope = p1 as LazyListScope
                scope.item(content = composableLambdaInstance(-1122198153, true, FareContent(selectedFare, 0)) as ItemContent)
                scope.item(content = composableLambdaInstance(-1172032416, true, FareActionContent(0, selectedFare, onSelectFare)) as ItemContent)
                selectedFare?.getHighlights()?.let { highlights ->
                    scope.item(content = composableLambdaInstance(-1845537366, true, BrandNames(highlights, 4)) as ItemContent)
                }
                // Formatted discounts come first in their original order. Null texts are dropped.
                // The promotion label is appended last and only when promotion codes are
                // supported.
                val discounts = ArrayList<String>()
                selectedFare?.getDiscounts()?.forEach { discount ->
                    discount.getFormattedDiscount()?.let { discountText ->
                        discounts.add(discountText)
                    }
                }
                if (selectedFare?.getSupportsPromotionCode() == true) {
                    discounts.add(promotionLabel)
                }
                // The discount item is left out entirely when nothing was collected.
                if (discounts.isNotEmpty()) {
                    scope.item(content = composableLambdaInstance(-919078043, true, LazyContentInvoker(discounts, 7)) as ItemContent)
                }
                scope.item(content = composableLambdaInstance(-301210817, true, LazyItemContentLambda(formAnswers, 11)) as ItemContent)
                Unit
            }
            22 -> {
                val calendarViewModel = arg1 as CalendarViewModel
                val garageInfo = arg4 as BookingAvailabilityItem?
                val selectionType = arg2 as MutableState<String?>
                val selectedTime = arg3 as MutableState<*>
                val scope = p1 as LazyListScope
                // For "ENTER" the reference date is the entry date and for "EXIT" it is the exit
                // date. For any other value it is null, which leads to the full-day slot list
                // unless the dates compare equal.
                val currentDate: String? = when (selectionType.value) {
                    "ENTER" -> calendarViewModel.entryDate()
                    "EXIT" -> calendarViewModel.exitDate()
                    else -> null
                }
                // When picking the exit, both the entry date and the chosen time are used, so a
                // same-day exit starts after the entry time.
                val time: String? = if (selectionType.value == "EXIT") {
                    calendarViewModel.entryDate()
                } else {
                    null
                }
                val endDateTime: String? = if (selectionType.value == "EXIT") {
                    calendarViewModel.timeState.value as String?
                } else {
                    null
                }
                // Default offsets are 180 minutes for entry and 60 minutes minimum for exit, used
                // when the garage gives none.
                val initialOffset = garageInfo?.getInitialDateTimeOffset() ?: 180
                val minimumTime = if (selectionType.value == "EXIT") {
                    garageInfo?.getMinimumTime() ?: 60
                } else {
                    0
                }
                val timeSlots = ArrayList<String>()
                val currentDateTimeObject = Calendar.getInstance()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val formattedTime = dateFormat.format(currentDateTimeObject.time)
                val cleanDate: String? = currentDate?.let { StringExtensions.substringBefore(it, "T") }
                val cleanTime: String? = time?.let { StringExtensions.substringBefore(it, "T") }
                // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so slots start from the current
                // clock time.
                var startOffsetTime = currentDateTimeObject.get(11)
                var startOffsetMinutes = currentDateTimeObject.get(12)
                // Restricted slots apply only when the date is today or equals the entry date.
                // Every other day lists all slots.
                if (cleanDate == formattedTime || cleanDate == cleanTime) {
                    if (endDateTime != null && StringExtensions.contains(endDateTime, ":", false)) {
                        // Only "HH:mm" with exactly two parts replaces the start time. Anything
                        // else keeps the current time. A non-numeric part makes parseInt throw
                        // NumberFormatException.
                        val parts = StringExtensions.split(endDateTime, arrayOf(":"), 0, 6)
                        if (parts.size == 2) {
                            startOffsetTime = Integer.parseInt(parts[0] as String)
                            startOffsetMinutes = Integer.parseInt(parts[1] as String)
                        } else {
                            System.out.println("Invalid time format")
                        }
                    }
                    var totalMinutes = androidx.compose.foundation.text.z_2.a(
                        startOffsetTime,
                        60,
                        startOffsetMinutes,
                        if (endDateTime != null) minimumTime else initialOffset
                    )
                    // Rounds up to the next half hour, for example 605 minutes (10:05) becomes 630
                    // (10:30). Exact multiples stay as they are.
                    val remainder = totalMinutes % 30
                    if (remainder != 0) {
                        totalMinutes += 30 - remainder
                    }
                    var currentHour = totalMinutes / 60
                    var currentMinute = totalMinutes % 60
                    // Slots run in 30-minute steps up to 23:30. A start at or past 24:00 produces
                    // no slots.
                    while (currentHour < 24) {
                        val timeString = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            *arrayOf(currentHour.toInt(), currentMinute.toInt())
                        )
                        timeSlots.add(timeString)
                        currentMinute += 30
                        if (currentMinute >= 60) {
                            currentHour++
                            currentMinute = 0
                        }
                    }
                    // The placeholder keeps the list non-empty when no slot is left today.
                    if (timeSlots.isEmpty()) {
                        timeSlots.add("Sem horário")
                    }
                } else {
                    // Full day: 48 slots, from 00:00 to 23:30.
                    var hour = 0
                    while (hour < 24) {
                        var minute = 0
                        while (minute < 60) {
                            val timeString = String.format(
                                Locale.getDefault(),
                                "%02d:%02d",
                                *arrayOf(hour, minute)
                            )
                            timeSlots.add(timeString)
                            minute += 30
                        }
                        hour++
                    }
                }
                scope.items(
                    count = timeSlots.size,
                    key = null,
                    contentType = IndexedItemGetter(timeSlots, 0),
                    itemContent = composableLambdaInstance(2039820996, true, BookingItemLambda(timeSlots, calendarViewModel, selectedTime, selectionType)) as IndexedItemContent
                )
                Unit
            }
            23 -> {
                val vehicles = arg1 as List<*>?
                val selectedVehicle = arg2 as MutableState<*>
                val onUpsert = arg4 as Function0<*>
                val onSelect = arg3 as MutableState<*>
                val scope = p1 as LazyListScope
                // A null vehicle list still shows the action item.
                vehicles?.let { list ->
                    scope.items(
                        count = list.size,
                        key = null,
                        contentType = ListItemAccessor(list, 1),
                        itemContent = composableLambdaInstance(2039820996, true, VehicleListItems(list, selectedVehicle)) as IndexedItemContent
                    )
                }
                scope.item(content = composableLambdaInstance(1764584938, true, SectionDispatcher(6, onUpsert, onSelect)) as ItemContent)
                Unit
            }
            24 -> {
                val article = arg1 as State<MagazineArticle?>
                val authorName = arg2 as String
                val mediaAction = arg4 as Function1<Any?, Unit>
                val contentAction = arg3 as Function2<*, *, *>
                val scope = p1 as LazyListScope
                article.value?.getPost()?.getFeaturedMedia()?.let { media ->
                    scope.item(content = composableLambdaInstance(1025432904, true, LazyContentInvoker(media, 19)) as ItemContent)
                }
                article.value?.getPost()?.getCategories()?.let { categories ->
                    categories.firstOrNull()?.let { category ->
                        category.getName()?.let { name ->
                            scope.item(content = composableLambdaInstance(-964544530, true, LoadingComponents(name, 19)) as ItemContent)
                        }
                    }
                }
                article.value?.getPost()?.getTitle()?.let { title ->
                    scope.item(content = composableLambdaInstance(329874317, true, LoadingComponents(title, 20)) as ItemContent)
                }
                article.value?.getPost()?.getExcerpt()?.let { excerpt ->
                    scope.item(content = composableLambdaInstance(1624293164, true, LoadingComponents(excerpt, 21)) as ItemContent)
                }
                article.value?.getPost()?.getAuthor_name()?.let { name ->
                    scope.item(content = composableLambdaInstance(-1376255285, true, LoadingComponents(name, 22)) as ItemContent)
                }
                // If only one of the two dates is null, the post counts as edited. If both are
                // null, it does not.
                val isEdited = article.value?.getPost()?.getModified() != article.value?.getPost()?.getDate()
                article.value?.getPost()?.getDate()?.let { date ->
                    scope.item(content = composableLambdaInstance(-81836438, true, ArticleDateItem(date, authorName, isEdited)) as ItemContent)
                }
                if (isEdited) {
                    article.value?.getPost()?.getModified()?.let { modified ->
                        scope.item(content = composableLambdaInstance(1512288330, true, StringPairItem(modified, authorName, 0)) as ItemContent)
                    }
                }
                scope.item(content = MagazineArticleSingletons.contentHeader)
                article.value?.getPost()?.getContent()?.let { content ->
                    scope.items(
                        count = content.size,
                        key = null,
                        contentType = ListItemAccessor(content, 7),
                        itemContent = composableLambdaInstance(2039820996, true, MagazineContentItems(content, mediaAction)) as IndexedItemContent
                    )
                }
                article.value?.getPost()?.getTags()?.let { tags ->
                    scope.item(content = composableLambdaInstance(2014337467, true, TableRowsContent(tags, 1, contentAction)) as ItemContent)
                }
                val relatedLinks = article.value?.getPost()?.getRelated()
                // The related header is added only when the list has entries, so there is never a
                // header without items.
                if (!relatedLinks.isNullOrEmpty()) {
                    scope.item(content = MagazineArticleSingletons.relatedHeader)
                    scope.items(
                        count = relatedLinks.size,
                        key = null,
                        contentType = ListItemAccessor(relatedLinks, 6),
                        itemContent = composableLambdaInstance(2039820996, true, MagazineLinkItems(relatedLinks, contentAction)) as IndexedItemContent
                    )
                }
                scope.item(content = MagazineArticleSingletons.trailingItem)
                Unit
            }
            25 -> {
                val selectedDateState = arg2 as MutableState<Any>
                val vm = arg1 as CalendarViewModel
                val selectedType = arg3 as String?
                val onDateSelected = arg4 as Function1<Any?, Unit>?
                val calendar = p1 as Calendar
                selectedDateState.value = calendar
                // Fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH is zero-based, hence
                // the +1 below.
                val day = calendar.get(5)
                val month = calendar.get(2)
                val year = calendar.get(1)
                val dayString: Any = if (day < 10) NumberText.concat(day, "0") else day
                val monthNumber = month + 1
                val monthString = (if (monthNumber < 10) NumberText.concat(monthNumber, "0") else monthNumber).toString()
                // Produces a midnight UTC timestamp in "yyyy-MM-ddT00:00:00Z" form, built from the
                // calendar's own fields.
                val chosenDate = "$year-" + monthString + "-" + dayString + "T00:00:00Z"
                // The last argument marks which of the five values fall back to their defaults.
                CalendarViewModel.updateSelection(vm, day, null, null, null, null, 30)
                // The date is stored as the entry or exit date only for "ENTER" or "EXIT". Other
                // types update the day alone.
                if (selectedType == "ENTER") {
                    CalendarViewModel.updateSelection(vm, null, chosenDate, null, null, null, 29)
                } else if (selectedType == "EXIT") {
                    CalendarViewModel.updateSelection(vm, null, null, null, chosenDate, null, 23)
                }
                onDateSelected?.invoke(chosenDate)
                Unit
            }
            26 -> {
                val service = arg1 as CounterStore
                val category = arg2 as String
                val carId = arg3 as String
                val storeKey = arg4 as StoreKey
                val editor = p1 as StoreEditor
                updateRecentItems(service, category, carId, storeKey, editor)
            }
            27 -> {
                val backStackEntry = arg1 as Boolean?
                val entry = arg2 as ParkingMonthlyBillingDayActivity
                val callback = arg3 as BillingAlreadyOk?
                val wrapper = arg4 as BillingDayCallback
                val builder = p1 as RouteGraphBuilder
                NavDestinations.composable(
                    builder, "details", null, null, null, null, null,
                    composableLambdaInstance(1358708024, true, ScreenContentAdapter(backStackEntry, entry, 3, callback)), 254
                )
                NavDestinations.composable(
                    builder, "selectDay", null, null, null, null, null,
                    composableLambdaInstance(-646548703, true, ScreenContentAdapter(entry, wrapper, 4, callback)), 254
                )
                Unit
            }
            28 -> {
                val hourLabel = arg1 as String?
                val menuItems = arg2 as List<Any?>?
                val selectedHour = arg3 as String
                val onPick = arg4 as Function1<Any?, Unit>
                val scope = p1 as LazyListScope
                // hourLabel only decides whether the first item appears. Both items display
                // selectedHour.
                if (hourLabel != null) {
                    scope.item(content = composableLambdaInstance(-434346998, true, LoadingComponents(selectedHour, 25)) as ItemContent)
                }
                scope.item(content = composableLambdaInstance(-1000918742, true, LoadingComponents(selectedHour, 26)) as ItemContent)
                // A null menu list gives zero rows, and the trailing item is still added.
                val items = menuItems ?: emptyList<Any?>()
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListItemAccessor(items, 13),
                    itemContent = composableLambdaInstance(802480018, true, CancellationReasonItemContent(items, onPick)) as IndexedItemContent
                )
                scope.item(content = CancellationComposables.trailingItem)
                Unit
            }
            else -> {
                val quote = arg1 as Regularization?
                val backAction = arg2 as Function0<*>
                val header = arg3 as Vehicle?
                val itemAction = arg4 as Function2<*, *, *>
                val scope = p1 as LazyListScope
                scope.item(content = composableLambdaInstance(-1749908784, true, ComposeHeaderContent(backAction, header, 4)) as ItemContent)
                quote?.getPaymentSuccessToast()?.let { toast ->
                    scope.item(content = composableLambdaInstance(1082745280, true, ScreenComposable(toast, 17)) as ItemContent)
                }
                scope.item(content = RegularizationSingletons.listHeader)
                quote?.getRegularizations()?.let { regularizations ->
                    scope.items(
                        count = regularizations.size,
                        key = null,
                        contentType = ListItemAccessor(regularizations, 22),
                        itemContent = composableLambdaInstance(2039820996, true, RegularizationItemLambda(regularizations, itemAction)) as IndexedItemContent
                    )
                }
                scope.item(content = RegularizationSingletons.trailingItem)
                Unit
            }
        }
    }

    // Records category as the latest entry; once the counter would reach 30, the smallest stored value is evicted first.
    private fun updateRecentItems(
        service: CounterStore,
        category: String,
        carId: String,
        storeKey: StoreKey,
        editor: StoreEditor
    ): Any? {
        // Repeated use of the same last category does not touch the counter. It re-files the
        // category only when its key exists under a name other than carId.
        if ((PreferenceReader.read(editor, CounterStore.lastIdKey, "") as String) == category) {
            val existingKey = service.keyFor(editor, category)
            if (existingKey == null || existingKey.name == carId) {
                return null
            }
            // Clearing the old entry and adding to the set are done under the service lock, so
            // they happen as one step.
            synchronized(service) {
                service.clearEntry(editor, category)
                // The stored set is copied, changed and written back as a new set.
                val set = HashSet<Any?>(PreferenceReader.read(editor, storeKey, HashSet<Any?>()) as Collection<*>)
                set.add(category)
                editor.putSet(storeKey, set)
            }
            return null
        }
        var counter = PreferenceReader.read(editor, CounterStore.countKey, 0L) as Long
        // Eviction runs only when counter is exactly 29. It does not run at any larger value.
        if (counter + 1L == 30L) {
            synchronized(service) {
                // The counter is read again inside the lock, so a value written by another thread
                // is used.
                val currentCounter = PreferenceReader.read(editor, CounterStore.countKey, 0L) as Long
                var oldestKey = ""
                var oldestSet: Set<*> = HashSet<Any?>()
                var oldestValue: String? = null
                // Scans every Set value in the store and picks the lexicographically smallest
                // string across all of them.
                for (entry in (editor.asMap() as Map<*, *>).entries) {
                    val value = entry.value
                    if (value is Set<*>) {
                        for (candidate in value) {
                            val item = candidate as String
                            if (oldestValue != null && oldestValue.compareTo(item) <= 0) {
                                continue
                            }
                            oldestKey = (entry.key as StoreKey).name
                            oldestValue = item
                            oldestSet = value
                        }
                    }
                }
                val updatedSet = HashSet<Any?>(oldestSet)
                updatedSet.remove(oldestValue)
                editor.putSet(StoreKeyFactory.create(oldestKey), updatedSet)
                // Eviction lowers the count by one and the add below raises it again, so it stays
                // at 29. For example, 29 becomes 28 and is then written back as 29.
                counter = currentCounter - 1L
                editor.put(CounterStore.countKey, counter)
            }
        }
        val set = HashSet<Any?>(PreferenceReader.read(editor, storeKey, HashSet<Any?>()) as Collection<*>)
        set.add(category)
        editor.putSet(storeKey, set)
        editor.put(CounterStore.countKey, counter + 1L)
        // Records this category as the last one, so an immediate repeat takes the early path
        // above.
        editor.put(CounterStore.lastIdKey, category)
        return null
    }
}
