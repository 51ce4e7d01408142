/*
 * Packs many screen-building bodies into one Function1: caseId picks the body, and the four
 * untyped fields hold the values that body works with. The secondary constructors differ only in
 * how they map their parameters onto arg1 to arg4, so each case reads its fields in the order its
 * constructor stored them. Twelve of the branches take a LazyListScope as the invoke argument and
 * register list items on it in a fixed order; case 10 takes a date in milliseconds, case 25 a
 * Calendar and case 27 a NavGraphBuilder. Every branch returns Unit, and a field of the wrong type
 * for the chosen case throws ClassCastException at its cast.
 */
package app.fuel.ui

import android.os.Bundle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density

import parking.monthly.ui.BillingDayCallback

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
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.PreferredBank
import br.com.dormerix.zonaazul.model.RegularizationItem
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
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

import app.ui.form.BaseFormField
import app.ui.form.FormValues

import app.help.HelpCenterItemsLambda

import app.ui.screens.AssistanceSection
import app.ui.screens.CategorySection
import app.ui.screens.EmptyStateContent
import app.ui.screens.HiredAssistanceItem
import app.ui.screens.InsurerListItemContent
import app.ui.screens.buttonItem
import app.ui.screens.categoryItem
import app.ui.screens.sectionTitleItem
import app.ui.screens.servicesItem


import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone


import kotlin.collections.firstOrNull

import app.magazine.renderAuthorLine
import app.magazine.renderExcerpt
import app.magazine.renderHeadline
import app.magazine.renderPublishedDate
import app.magazine.MagazineArticleSingletons
import app.magazine.MagazineContentItems
import app.magazine.MagazineLinkItems
import app.magazine.StringPairItem
import app.magazine.TableRowsContent





import app.actions.ComposeHeaderContent
import screens.RegularizationCard
import screens.RegularizationHeader


import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import app.booking.calendar.CalendarViewModel

import app.insurer.ui.InsurerQuoteFormActivity
import app.insurer.ui.FormQuoteSection
import app.insurer.ui.renderFormFieldItem
import app.insurer.ui.renderLabelItem

import parking.monthly.ui.CancellationReasonItemContent
import parking.monthly.ui.ScreenComposable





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
     * Stores a1 in arg1, a3 in arg2, a4 in arg3 and a2 in arg4; the Boolean only tells this
     * overload apart from the others and is not stored.
     */
    constructor(caseId: Int, a1: Any?, a2: Any?, a3: Any?, a4: Any?, dummy: Boolean) : this(caseId, a1, a3, a4, a2)
    /**
     * Always builds case 25, which reads the view model from arg1, the date state from arg2, the
     * selection type from arg3 and the callback from arg4.
     */
    constructor(state: MutableState<*>?, a1: CalendarViewModel?, a2: String?, a3: Function1<*, *>?) : this(25, a1, state, a2, a3)
    /**
     * The MutableState goes to arg2, and a2 and a3 shift to arg3 and arg4, matching the cases that
     * read their state from arg2.
     */
    constructor(a1: Any?, a2: Any?, a3: Any?, a4: MutableState<*>?, caseId: Int) : this(caseId, a1, a4, a2, a3)
    /**
     * Stores the four values in the same order they are passed, with no reordering.
     */
    constructor(a1: Any?, a2: Any?, a3: Any?, a4: Any?, caseId: Int) : this(caseId, a1, a2, a3, a4)
    /**
     * The function is stored last, in arg4, and a3 moves to arg3, so cases that read a callback
     * from arg4 can use this overload.
     */
    constructor(a1: Any?, a2: Any?, function: Function<*>?, a3: Any?, caseId: Int) : this(caseId, a1, a2, a3, function)
    // The (function, context, text, state) constructor built kind 15 (Intercom internals), removed with it.
    constructor(function: Function1<*, *>?, function1: Function0<*>?, a1: Any?, function2: Function1<*, *>?, caseId: Int) : this(caseId, function1, a1, function2, function)

    /**
     * Any caseId without a branch of its own, including negative values and values above 28, falls
     * to the else branch and builds the regularization list. This means a mistyped caseId renders
     * the wrong screen or fails a cast instead of being rejected.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // Fuel home list, built in this order: the header with its star filter state, the
            // steps, the start button reporting to onResult, then the FAQ list and the slider
            // item.
            0 -> {
                val data = arg1 as FuelingHome?
                val starFilters = arg2 as MutableState<Any?>
                val onResult = arg4 as Function1<Any?, Unit>
                val sliderState = arg3 as MutableState<Any?>
                val scope = p1 as LazyListScope
                scope.item { FuelHomeHeaderItem(data, starFilters) }
                scope.item { FuelHomeStepsItem(data) }
                scope.item { FuelHomeStartItem(onResult) }
                // The FAQ item is added only when the data, its info and its questions are all
                // non-null; otherwise the list goes straight from the start item to the slider
                // item.
                data?.info?.questions?.let { faqs ->
                    scope.item { FaqListItem(faqs) }
                }
                // The slider state is captured by the item content rather than read here, so the
                // item itself observes later changes to the state.
                scope.item(content = composableLambdaInstance(1742766329, true, LazyItemContentLambda(sliderState, 1)) as ItemContent)
                Unit
            }
            // kinds 1-8 were androidx.compose foundation/material internals (lazy layout prefetch, text field
            // and selection effects, anchored-draggable/swipeable state); the library has its own
            9 -> {
                // Help center list. The sticky header stays pinned while the query results or the
                // category items scroll beneath it.
                val activity = arg1 as HelpCenterActivity
                val queryText = arg3 as String
                val focusManager = arg4 as FocusManager
                val queryState = arg2 as MutableState<*>
                val scope = p1 as LazyListScope
                scope.stickyHeader { HelpCenterSearchHeader(activity, queryText, focusManager) }
                // The focus flag and the query text are read once, when the list is built. A
                // focused field with a non-blank query shows variant 1 of the items, while a
                // focused field with a blank or null query shows variant 2.
                if (activity.isSearchFocused.value == true) {
                    if (!(activity.searchQuery.value as CharSequence?).isNullOrBlank()) {
                        scope.item(content = composableLambdaInstance(-372829603, true, HelpCenterItemsLambda(activity, 1)) as ItemContent)
                    } else {
                        scope.item(content = composableLambdaInstance(957244212, true, HelpCenterItemsLambda(activity, 2)) as ItemContent)
                    }
                } else {
                    // With the search field not focused, the list shows the items of the selected
                    // category; no selected category, or a category with null items, yields an
                    // empty list item.
                    val category = activity.selectedCategory.value as HelpCategory?
                    val items = category?.items ?: emptyList()
                    scope.item { HelpCategoryItemsItem(items) }
                }
                Unit
            }
            // Date-picker result for the insurer quote form: it writes the picked date into the
            // matching form field and, for range pickers, into the start or end of the shared date
            // range.
            10 -> {
                val activity = arg1 as InsurerQuoteFormActivity
                val answer = arg3 as FormField
                val pickerType = arg4 as String?
                val dateRangeState = arg2 as MutableState<FormDateRangeBody?>
                // The activity's Calendar is shared and is mutated here, so after this call it
                // holds the picked instant.
                val selectedDateMillis = p1 as Long
                val calendar = activity.calendar
                calendar.timeInMillis = selectedDateMillis
                val dateObj = calendar.time
                // The format uses UTC so that the picker's millisecond value maps to the calendar
                // day it was picked for, whatever the device time zone is.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val dateString = dateFormat.format(dateObj)
                // "yyyy-MM-dd" always yields ten characters, so substring(8) keeps the last two,
                // which are the zero-padded day of the month.
                val dayString = dateString.substring(8)
                val queValue = activity.formState.value as FormValues
                // Collects every form field whose id equals the answered field's id. A second list
                // below collects the fields that already have an option selected.
                var dayAnswers = ArrayList<BaseFormField>()
                for (item in queValue.fields) {
                    if ((item as BaseFormField).id == answer.id) {
                        dayAnswers.add(item)
                    }
                }
                val dateAnswers = ArrayList<BaseFormField>()
                for (item in (activity.formState.value as FormValues).fields) {
                    if ((item as BaseFormField).getSelectedOption() != null) {
                        dateAnswers.add(item)
                    }
                }
                // A non-empty filter result replaces dayAnswers, while an empty or null result
                // keeps the previous list. Because the second filter also writes into dayAnswers,
                // its result wins whenever both filters return values.
                if (dayAnswers.isNotEmpty()) {
                    val amount = InsurerQuoteFormActivity.filterValuesByField(answer, dayAnswers)
                    if (amount != null && amount.isNotEmpty()) {
                        dayAnswers = amount
                    }
                }
                if (dateAnswers.isNotEmpty()) {
                    val amount = InsurerQuoteFormActivity.filterValuesByField(answer, dateAnswers)
                    if (amount != null && amount.isNotEmpty()) {
                        dayAnswers = amount
                    }
                }
                var value = dateString
                // Only the "start" and "end" picker types touch the range. The !! throws when the
                // range state holds null, so a range body must be set before either of those
                // pickers reports.
                if (pickerType == "start") {
                    dateRangeState.value!!.startDate = value
                }
                if (pickerType == "end") {
                    dateRangeState.value!!.endDate = value
                }
                // Nothing is written when no field matched. When the list is non-empty,
                // firstOrNull below always returns a field, so the cast cannot receive null.
                if (dayAnswers.isNotEmpty() && value.isNotEmpty()) {
                    val format = answer.type
                    // DAY_OF_MONTH fields get only the two-digit day, DATE_RANGE fields get the
                    // whole range object, and any other type gets the full date.
                    if (format == "DAY_OF_MONTH") {
                        (dayAnswers.firstOrNull() as BaseFormField).setText(dayString)
                    } else if (format == "DATE_RANGE") {
                        (dayAnswers.firstOrNull() as BaseFormField).setSelectedOption(dateRangeState.value)
                    } else {
                        // The other field types receive the date as dd/MM/yyyy. The string is
                        // re-parsed from yyyy-MM-dd and formatted again, so both steps use the
                        // same zone and the day digits stay the same.
                        val selectedAnswer = dayAnswers.firstOrNull() as BaseFormField
                        val dateFormat2Rev = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        var parsed: Date?
                        try {
                            // If parsing fails, the stack trace is printed and the field keeps the
                            // yyyy-MM-dd text instead of the reformatted one.
                            parsed = dateFormat2Rev.parse(value)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            parsed = null
                        }
                        val dateFormat2 = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        if (parsed != null) {
                            val formattedDate: String? = dateFormat2.format(parsed)
                            if (formattedDate != null) {
                                value = formattedDate
                            }
                        }
                        selectedAnswer.value = value
                    }
                }
                Unit
            }
            11 -> {
                // Quote form section: an optional title label, then a single form field, then the
                // direct debit item.
                val section = arg1 as FormQuote?
                val formValues = arg3 as FormValues
                val onSubmitEnabled = arg4 as (() -> Unit)?
                val formAnswers = arg2 as MutableState<PreferredBank?>?
                val scope = p1 as LazyListScope
                section?.title?.let { title ->
                    scope.item { renderLabelItem(title) }
                }
                // Only the first field of the section is rendered, even when the section holds
                // more than one.
                section?.fields?.let { fields ->
                    fields.firstOrNull()?.let { field ->
                        scope.item { renderFormFieldItem(formValues, field, onSubmitEnabled, formAnswers) }
                    }
                }
                // The direct debit item is added even when the section is null, so this branch
                // always registers at least one item.
                scope.item(content = FormQuoteSection.directDebitTopItemLambda)
                Unit
            }
            12 -> {
                // Hired assistance screen, built in this order: top spacer, two header variants of
                // the assistance, services, categories title, one item per category, action button
                // and bottom inset.
                val section = arg1 as HiredAssistance
                val primaryAction = arg2 as (() -> Unit)?
                val infoAction = arg4 as ((String) -> Unit)?
                val countAction = arg3 as ((String) -> Unit)?
                val scope = p1 as LazyListScope
                // Each callback goes to one kind of item: primaryAction to the services item,
                // infoAction to every category item, and countAction to the action button.
                scope.item(content = AssistanceSection.spacerLambda as ItemContent)
                scope.item(content = composableLambdaInstance(937375635, true, HiredAssistanceItem(section, 0)) as ItemContent)
                scope.item(content = composableLambdaInstance(49338098, true, HiredAssistanceItem(section, 1)) as ItemContent)
                section.services?.let { services ->
                    scope.item { servicesItem(services, primaryAction) }
                }
                section.categoriesTitle?.let { title ->
                    scope.item { sectionTitleItem(title) }
                }
                section.categories?.forEach { category ->
                    scope.item { categoryItem(category, infoAction) }
                }
                section.actionButton?.let { button ->
                    scope.item { buttonItem(button, countAction) }
                }
                scope.item(content = AssistanceSection.bottomInsetLambda as ItemContent)
                Unit
            }
            13 -> {
                // Insurer service list. The title scrolls away while the sticky search header
                // stays pinned, and the header edits the same selection state it is given.
                val services = arg1 as List<*>
                val selectionState = arg2 as MutableState<String>
                val onServiceClick = arg4 as (Insurer) -> Unit
                val selectedIndexes = arg3 as List<Any>?
                val scope = p1 as LazyListScope
                scope.item(content = CategorySection.titleLambda as ItemContent)
                scope.stickyHeader { InsurerSearchHeaderItem(selectionState) }
                // One row per service. Each row gets the whole list with its index, together with
                // the selected indexes and the click handler, so a row can tell whether it is
                // selected.
                scope.items(
                    count = services.size,
                    key = null,
                    contentType = ListItemAccessor(services, 14),
                    itemContent = composableLambdaInstance(2039820996, true, InsurerListItemContent(services as List<Insurer>, selectedIndexes, onServiceClick)) as IndexedItemContent
                )
                scope.item(content = CategorySection.spacerLambda as ItemContent)
                Unit
            }
            14 -> {
                // Quote cards set between two spacers. When there are no quotes, only the two
                // spacers are shown.
                val data = arg1 as InsurerDashboardAssistances
                val selfVehicle = arg2 as MutableState<*>
                val density = arg3 as Density
                val onQuoteOpen = arg4 as Function1<Any?, Unit>
                val scope = p1 as LazyListScope
                scope.item(content = EmptyStateContent.firstSpacerLambda as ItemContent)
                // Each card gets its quote by index, along with the Density and the callback that
                // opens the quote.
                data.quotes?.let { quotes ->
                    scope.items(
                        count = quotes.size,
                        key = null,
                        contentType = ListItemAccessor(quotes, 15)
                    ) { index -> InsurerQuoteCardItem(quotes[index], density, onQuoteOpen) }
                }
                scope.item(content = EmptyStateContent.secondSpacerLambda as ItemContent)
                Unit
            }
            // kinds 15-19 were Intercom SDK internals (camera input, help center graph, survey questions,
            // media picker) and kind 20 androidx.navigation's NavController.navigate step; the libraries have their own
            21 -> {
                // Booking fare screen, built in this order: fare content, fare action bound to
                // onSelectFare, highlights, discount list, then the item bound to the form state.
                val selectedFare = arg1 as BookingFare?
                val promotionLabel = arg3 as String
                val onSelectFare = arg4 as Function1<Any?, Unit>
                val formAnswers = arg2 as MutableState<*>
                val scope = p1 as LazyListScope
                scope.item(content = composableLambdaInstance(-1122198153, true, FareContent(selectedFare, 0)) as ItemContent)
                scope.item(content = composableLambdaInstance(-1172032416, true, FareActionContent(0, selectedFare, onSelectFare)) as ItemContent)
                selectedFare?.highlights?.let { highlights ->
                    scope.item { FareHighlightsItem(highlights) }
                }
                // Discount lines are the non-null formatted texts, followed by the promotion label
                // when the fare accepts promotion codes. For example, two discounts where one has
                // no text, on a fare that supports codes, give two lines: the one text and the
                // label.
                val discounts = ArrayList<String>()
                selectedFare?.discounts?.forEach { discount ->
                    discount.formattedDiscount?.let { discountText ->
                        discounts.add(discountText)
                    }
                }
                if (selectedFare?.supportsPromotionCode == true) {
                    discounts.add(promotionLabel)
                }
                // The discount item is left out entirely when there is nothing to list, which
                // includes the case where the fare is null.
                if (discounts.isNotEmpty()) {
                    scope.item(content = composableLambdaInstance(-919078043, true, LazyContentInvoker(discounts, 7)) as ItemContent)
                }
                scope.item(content = composableLambdaInstance(-301210817, true, LazyItemContentLambda(formAnswers, 11)) as ItemContent)
                Unit
            }
            22 -> {
                // Builds the half-hour time slots offered for entry or exit. Today's slots, or the
                // slots on the entry day for an exit, start after an offset from now or from the
                // chosen time; any other day lists the whole day.
                val calendarViewModel = arg1 as CalendarViewModel
                val garageInfo = arg4 as BookingAvailabilityItem?
                val selectionType = arg2 as MutableState<String?>
                val selectedTime = arg3 as MutableState<*>
                val scope = p1 as LazyListScope
                // ENTER looks at the entry date and EXIT at the exit date. For any other value
                // currentDate is null.
                val currentDate: String? = when (selectionType.value) {
                    "ENTER" -> calendarViewModel.entryDate()
                    "EXIT" -> calendarViewModel.exitDate()
                    else -> null
                }
                // Only an exit needs the entry date for comparison and the chosen time from the
                // view model; for any other selection both stay null.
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
                // The garage's offsets are given in minutes. Without a garage, an entry starts 180
                // minutes after now, and an exit waits at least 60 minutes after the chosen time;
                // a non-exit selection has no minimum time.
                val initialOffset = garageInfo?.initialDateTimeOffset ?: 180
                val minimumTime = if (selectionType.value == "EXIT") {
                    garageInfo?.minimumTime ?: 60
                } else {
                    0
                }
                val timeSlots = ArrayList<String>()
                val currentDateTimeObject = Calendar.getInstance()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val formattedTime = dateFormat.format(currentDateTimeObject.time)
                // Dates are compared as plain "yyyy-MM-dd" text by dropping everything from "T"
                // onwards. Today's text is formatted in the default time zone.
                val cleanDate: String? = currentDate?.substringBefore("T")
                val cleanTime: String? = time?.substringBefore("T")
                var startOffsetTime = currentDateTimeObject.get(11)
                var startOffsetMinutes = currentDateTimeObject.get(12)
                // When the selection is neither ENTER nor EXIT, both values are null and null ==
                // null is true, so this branch runs.
                if (cleanDate == formattedTime || cleanDate == cleanTime) {
                    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the start is the
                    // current time unless an "HH:mm" time replaces it. More or fewer than two
                    // parts keeps the current time and prints a message, and non-numeric parts
                    // throw NumberFormatException.
                    if (endDateTime != null && endDateTime.contains(":", false)) {
                        val parts = endDateTime.split(":")
                        if (parts.size == 2) {
                            startOffsetTime = Integer.parseInt(parts[0] as String)
                            startOffsetMinutes = Integer.parseInt(parts[1] as String)
                        } else {
                            System.out.println("Invalid time format")
                        }
                    }
                    // The start time in minutes since midnight plus the offset that applies.
                    var totalMinutes = startOffsetTime * 60 + startOffsetMinutes +
                        (if (endDateTime != null) minimumTime else initialOffset)
                    // Rounds up to the next half hour. For example, 14:10 with the 180-minute
                    // offset gives 850 + 180 = 1030 minutes; the remainder of 10 adds 20, giving
                    // 1050, which is 17:30.
                    val remainder = totalMinutes % 30
                    if (remainder != 0) {
                        totalMinutes += 30 - remainder
                    }
                    // After rounding, the minute is always 0 or 30, so adding 30 and wrapping at
                    // 60 keeps every slot on a half hour. The slots run from the start up to
                    // 23:30.
                    var currentHour = totalMinutes / 60
                    var currentMinute = totalMinutes % 60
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
                    // A start at or past 24:00 adds no slots, so the single placeholder entry is
                    // shown instead.
                    if (timeSlots.isEmpty()) {
                        timeSlots.add("Sem horário")
                    }
                } else {
                    // Any other day lists the whole day as 48 slots, from 00:00 to 23:30.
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
                // Each row gets the whole slot list and its index, along with the view model and
                // the two states, so picking a slot can update the selection.
                scope.items(
                    count = timeSlots.size,
                    key = null,
                    contentType = IndexedItemGetter(timeSlots, 0)
                ) { index -> BookingItemLambda(timeSlots, calendarViewModel, selectedTime, selectionType)(this, index) }
                Unit
            }
            23 -> {
                // Vehicle picker: one row per vehicle, bound to the selected-vehicle state, and
                // then a trailing item wired to onUpsert and the onSelect state.
                val vehicles = arg1 as List<Vehicle>?
                val selectedVehicle = arg2 as MutableState<Vehicle?>
                val onUpsert = arg4 as Function0<*>
                val onSelect = arg3 as MutableState<*>
                val scope = p1 as LazyListScope
                // A null vehicle list adds no rows, but the trailing item is still added.
                vehicles?.let { list ->
                    scope.items(
                        count = list.size,
                        key = null,
                        contentType = ListItemAccessor(list, 1)
                    ) { index -> VehicleListItems(list, selectedVehicle)(this, index) }
                }
                // The trailing item is registered after the rows, so it always comes last in the
                // list.
                scope.item(content = composableLambdaInstance(1764584938, true, SectionDispatcher(6, onUpsert, onSelect)) as ItemContent)
                Unit
            }
            24 -> {
                val article = arg1 as State<MagazineArticle?>
                // The display name of the pt-BR locale, used to format the dates.
                val authorName = arg2 as String
                val mediaAction = arg4 as Function1<Any?, Unit>
                val contentAction = arg3 as (String, String) -> Unit
                val scope = p1 as LazyListScope
                // The article state is read once, when the list is built. A null article or post
                // leaves only the divider and the bottom spacer.
                val post = article.value?.post
                post?.featured_media?.let { media ->
                    scope.item(content = composableLambdaInstance(1025432904, true, LazyContentInvoker(media, 19)) as ItemContent)
                }
                post?.categories?.let { categories ->
                    categories.firstOrNull()?.let { category ->
                        category.name?.let { name ->
                            scope.item { SectionLabelItem(name) }
                        }
                    }
                }
                post?.title?.let { title ->
                    scope.item { renderHeadline(title) }
                }
                post?.excerpt?.let { excerpt ->
                    scope.item { renderExcerpt(excerpt) }
                }
                post?.source?.let { name ->
                    scope.item { renderAuthorLine(name) }
                }
                // The article counts as edited when the two timestamps differ. Both being null
                // counts as not edited, while just one being null counts as edited.
                val isEdited = post?.updated_at != post?.published_at
                post?.published_at?.let { date ->
                    scope.item { renderPublishedDate(date, authorName, isEdited) }
                }
                // The updated-date line is shown only for an edited article that has a non-null
                // updated_at.
                if (isEdited) {
                    post?.updated_at?.let { modified ->
                        scope.item(content = composableLambdaInstance(1512288330, true, StringPairItem(modified, authorName, 0)) as ItemContent)
                    }
                }
                scope.item(content = MagazineArticleSingletons.dividerItem)
                post?.media_content?.let { content ->
                    scope.items(
                        count = content.size,
                        key = null,
                        contentType = ListItemAccessor(content, 7),
                        itemContent = composableLambdaInstance(2039820996, true, MagazineContentItems(content, mediaAction)) as IndexedItemContent
                    )
                }
                post?.tags?.let { tags ->
                    scope.item(content = composableLambdaInstance(2014337467, true, TableRowsContent(tags, 1, contentAction)) as ItemContent)
                }
                val relatedLinks = post?.links
                // The related header is added only together with at least one link, so it never
                // appears above an empty list.
                if (!relatedLinks.isNullOrEmpty()) {
                    scope.item(content = MagazineArticleSingletons.relatedHeader)
                    scope.items(
                        count = relatedLinks.size,
                        key = null,
                        contentType = ListItemAccessor(relatedLinks, 6),
                        itemContent = composableLambdaInstance(2039820996, true, MagazineLinkItems(relatedLinks, contentAction)) as IndexedItemContent
                    )
                }
                scope.item(content = MagazineArticleSingletons.insetSpacer)
                Unit
            }
            25 -> {
                // Handles a day picked on the booking calendar: the Calendar is stored in the
                // state, and an ISO midnight UTC string of the day is sent to the view model and
                // to the callback.
                val selectedDateState = arg2 as MutableState<Any>
                val vm = arg1 as CalendarViewModel
                val selectedType = arg3 as String?
                val onDateSelected = arg4 as Function1<Any?, Unit>?
                val calendar = p1 as Calendar
                // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH counts from
                // 0, which is why 1 is added below.
                selectedDateState.value = calendar
                val day = calendar.get(5)
                val month = calendar.get(2)
                val year = calendar.get(1)
                // Day and month are zero-padded to two digits. For example, day 5 with month index
                // 2 becomes the suffix "-03-05T00:00:00Z".
                val dayString: Any = if (day < 10) "0$day" else day
                val monthNumber = month + 1
                val monthString = (if (monthNumber < 10) "0$monthNumber" else monthNumber).toString()
                val chosenDate = "$year-" + monthString + "-" + dayString + "T00:00:00Z"
                // The last argument marks which of the five values fall back to their defaults.
                CalendarViewModel.updateSelection(vm, day, null, null, null, null, 30)
                // The day is always passed on. The date string goes to a different parameter for
                // ENTER and for EXIT, and any other type leaves both untouched.
                if (selectedType == "ENTER") {
                    CalendarViewModel.updateSelection(vm, null, chosenDate, null, null, null, 29)
                } else if (selectedType == "EXIT") {
                    CalendarViewModel.updateSelection(vm, null, null, null, chosenDate, null, 23)
                }
                // The callback runs after the view model has been updated and receives the same
                // string; with no callback set, nothing else happens.
                onDateSelected?.invoke(chosenDate)
                Unit
            }
            // kind 26 was Firebase's heartbeat storage (updateRecentItems); the library has its own
            27 -> {
                // Billing-day navigation graph. The four fields are captured when the graph is
                // built, and each route's content is composed only while that route is shown.
                val backStackEntry = arg1 as Boolean?
                val entry = arg2 as ParkingMonthlyBillingDayActivity
                val callback = arg3 as BillingAlreadyOk?
                val wrapper = arg4 as BillingDayCallback
                val builder = p1 as NavGraphBuilder
                // "details": the billing summary of the screen's details step; the migrate flow
                // (backStackEntry true) shows the migration, a billing with discounts the day grid
                // and the discounts, any other the plain layout.
                builder.composable("details") {
                    Column(modifier = Modifier.fillMaxSize()) {
                        when {
                            backStackEntry == true -> entry.WithMigrateBillingLayout(entry.migrateBillingResponse)
                            // A null billing response makes both checks fail, so it falls to the
                            // plain layout. A billing whose only discount is its main discount
                            // still counts as having discounts.
                            callback?.mainDiscount != null || !callback?.discounts.isNullOrEmpty() -> {
                                entry.SelectBillingDay(BillingDayCallback(0, entry), callback, Modifier)
                                entry.WithDiscountLayout(callback)
                            }
                            else -> entry.WithoutDiscountLayout(Modifier, BillingDayCallback(0, entry), callback)
                        }
                    }
                }
                // "selectDay": the grid of billing days, reporting the pick to the wrapper callback.
                builder.composable("selectDay") {
                    // Only this route reports the picked day to the captured wrapper; the details
                    // route uses a new BillingDayCallback built with 0 and the activity.
                    entry.SelectBillingDay(wrapper, callback, Modifier)
                }
                Unit
            }
            28 -> {
                // Cancellation-reason list: an optional title, a subtitle, one row per reason
                // reported through onPick, then a trailing item.
                val hourLabel = arg1 as String?
                val menuItems = arg2 as List<CancellationReason>?
                val selectedHour = arg3 as String
                val onPick = arg4 as Function1<Any?, Unit>
                val scope = p1 as LazyListScope
                // Whether the title appears depends on hourLabel, but the text shown in both the
                // title and the subtitle is selectedHour.
                if (hourLabel != null) {
                    scope.item { ListTitleItem(selectedHour) }
                }
                scope.item { ListSubtitleItem(selectedHour) }
                // A null reason list renders no rows, but the title, the subtitle and the trailing
                // item are still added.
                val items = menuItems ?: emptyList()
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListItemAccessor(items, 13)
                ) { index -> CancellationReasonItemContent(items, onPick)(this, index) }
                scope.item(content = parking.monthly.ui.itemLambda)
                Unit
            }
            else -> {
                // Regularization list, built in this order: header with vehicle and back action,
                // optional payment toast, fixed text, one card per regularization, bottom padding.
                val quote = arg1 as Regularization?
                val backAction = arg2 as () -> Unit
                val header = arg3 as Vehicle?
                val itemAction = arg4 as (RegularizationItem, Int) -> Unit
                val scope = p1 as LazyListScope
                scope.item { RegularizationHeader(header, backAction) }
                quote?.paymentSuccessToast?.let { toast ->
                    scope.item(content = composableLambdaInstance(1082745280, true, ScreenComposable(toast, 17)) as ItemContent)
                }
                scope.item(content = ComposeHeaderContent.regularizationTextItem)
                // Each card receives its own index, which the item action gets back together with
                // the clicked item.
                quote?.regularizations?.let { regularizations ->
                    scope.items(
                        count = regularizations.size,
                        key = null,
                        contentType = ListItemAccessor(regularizations, 22)
                    ) { index -> RegularizationCard(regularizations[index], index, itemAction) }
                }
                scope.item(content = ComposeHeaderContent.bottomPaddingItem)
                Unit
            }
        }
    }
}
