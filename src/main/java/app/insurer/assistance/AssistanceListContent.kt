/*
 * Provides one callable object that runs many unrelated UI, database and analytics steps, choosing
 * the branch from the integer kind fixed at construction. Each branch casts the two stored values
 * and the single invocation argument to the types it needs, so kind, first, second and input must
 * be paired consistently or a ClassCastException follows. List branches receive a LazyListScope
 * and append items built through the two private wrappers. Effect branches receive a
 * DisposableEffectScope and return a disposable, and database branches receive a SqliteConnection
 * and write rows. The booking branches share mutable state on the activity they are given: fare
 * state, discount list, discount menu list and sheet type.
 */
package app.insurer.assistance

import app.analytics.AnalyticsTracker
import booking.ui.BookingFilterItemContent
import booking.ui.BookingSheetType
import booking.CheckoutSheetCoroutine
import booking.ui.ModalSheetCoroutine
import booking.ui.TicketActionContent
import booking.ui.TicketItemContent
import callbacks.DispatcherCallback
import callbacks.DispatcherInputCallback
import kotlinx.coroutines.launch
import counter.CounterStore
import dispatch.CallbackDispatcher
import effects.PlayerDisposable
import app.fuel.ui.LazyItemContentLambda
import app.fuel.ui.ListGetLambda
import app.fuel.ui.SlotLambda
import listitems.StateItemContent
import navhost.EmptyDisposableResult
import navhost.HostState
import navigation.Destination
import navigation.DestinationGraph
import navigation.Destinations
import navigation.HostController
import navigation.NavigationController
import navigation.NavigationOptionsBuilder
import navigator.NavigatorHolder
import app.parking.CheckoutState
import app.parking.ParkingAccessCallbacks
import prefs.PreferenceEditor
import routes.RouteLambdas
import app.ui2.ElectricRechargingComposables
import screens.EventTokenStub
import app.ui2.SubMenuItemsContent
import sqlite.SqliteConnection
import support.ByteHolder
import support.ConnectionChanges
import support.EventToken
import touch.TouchInterceptor
import app.magazine.MagazineWebViewClient
import work.WorkData
import work.WorkState
import workdb.DependencyEntry
import workdb.DependencyWriter
import workdb.PreferenceEntry
import workdb.PreferenceWriter
import workdb.SystemIdEntry
import workdb.SystemIdWriter
import workdb.WorkNameEntry
import workdb.WorkNameWriter
import workdb.WorkProgressEntry
import workdb.WorkProgressWriter
import workdb.WorkTagEntry
import workdb.WorkTagWriter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.style.URLSpan
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import br.com.dormerix.zonaazul.activity.SubMenuPaymentActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.SubMenuRepo
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingDiscount
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref

/** Wraps a generated composable body so it can be used as a single list item. */
@Suppress("UNCHECKED_CAST")
private fun itemContent(key: Int, block: Any): @Composable LazyItemScope.() -> Unit =
    composableLambdaInstance(key, true, block) as @Composable LazyItemScope.() -> Unit

/** Wraps a generated composable body so it can be used as indexed list content. */
@Suppress("UNCHECKED_CAST")
private fun itemsContent(key: Int, block: Any): @Composable LazyItemScope.(Int) -> Unit =
    composableLambdaInstance(key, true, block) as @Composable LazyItemScope.(Int) -> Unit

/** Multi-purpose lambda: the branch is chosen by [kind]. */
class AssistanceListContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * The result depends on the branch: a disposable for effect branches, a row count for kind 12,
     * the WebView for kind 23, null for kind 25, the delegate's result for kinds 15 and 24, and
     * Unit or null for the others. Kinds 0 to 28 have their own branches; any other value,
     * negative ones included, falls to the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        // Builds the assistance column in a fixed order: a leading slot, the services title, one
        // row per service, the footer text and a trailing item bound to the click state. With a
        // null assistance only the leading and trailing items are added, since every middle item
        // sits behind a null-safe chain.
        0 -> {
            val assistance = first as Assistance?
            val assistanceClicked = second as MutableState<*>
            val lazyColumn = input as LazyListScope
            // The slot receives the possibly null assistance itself, so it is added even when
            // there is no data.
            lazyColumn.item(null, null, itemContent(1936482963, SlotLambda(assistance, 14)))
            assistance?.services?.let { services ->
                services.title?.let { title ->
                    lazyColumn.item(null, null, itemContent(-922820232, LazyItemContentLambda(title, 9)))
                }
                // items takes the list size as its count and uses ListGetLambda to look up each
                // element, so the count is fixed when this runs; a later change to the list is
                // only seen once the column is rebuilt.
                services.items?.let { items ->
                    lazyColumn.items(items.size, null, ListGetLambda(items, 9), itemsContent(2039820996, AssistanceServiceItems(items)))
                }
            }
            assistance?.footer?.text?.let { footer -> lazyColumn.item(null, null, itemContent(-1922748502, LazyItemContentLambda(footer, 10))) }
            // The trailing item is added last in every case, after the optional footer.
            lazyColumn.item(null, null, itemContent(1040598218, StateItemContent(assistanceClicked, 4)))
            Unit
        }
        // Registers the callback on the dispatcher each time the effect starts and returns a
        // PlayerDisposable holding both, which DisposableEffect keeps as the cleanup for this
        // registration.
        1 -> {
            val chatId = first as CallbackDispatcher
            val intent = second as DispatcherCallback
            input as DisposableEffectScope
            chatId.add(intent)
            PlayerDisposable(1, chatId, intent)
        }
        // Same as kind 1 but for an input callback, with a different first argument to
        // PlayerDisposable so the two cases stay apart.
        2 -> {
            val chatId = first as CallbackDispatcher
            val intent = second as DispatcherInputCallback
            input as DisposableEffectScope
            chatId.add(intent)
            PlayerDisposable(2, chatId, intent)
        }
        // Filters typed text down to letters and stores at most three of them in upper case.
        // Example: input "a1b c" gives "abc", which is stored as "ABC" and, having exactly three
        // letters, moves focus on; input "abcd" gives four letters, so the state keeps its
        // previous value and focus stays.
        3 -> {
            val focusRequester = first as FocusRequester
            val textState = second as MutableState<String>
            val str = input as String
            val sb = StringBuilder()
            val length = str.length
            var i = 0
            while (i < length) {
                val charAt = str.get(i)
                // Character.isLetter also accepts non-ASCII letters, and Locale.ROOT keeps the
                // upper-casing independent of the device language.
                if (Character.isLetter(charAt)) {
                    sb.append(charAt)
                }
                i++
            }
            val sb2 = sb.toString()
            // The state write is skipped when there are more than three letters, so a paste with
            // extra letters is ignored rather than cut to three.
            val complete = 3 == sb2.length
            if (sb2.length <= 3) {
                textState.setValue(sb2.toUpperCase(Locale.ROOT))
            }
            // Move focus on once three letters have been typed
            if (complete) {
                focusRequester.requestFocus()
            }
            Unit
        }
        // Configures a navigation call with no enter or exit animation. For a graph destination it
        // may also set a pop-up target with saved state.
        4 -> {
            val destination = first as Destination
            val impl = (second as NavigationController).impl
            val builder = input as NavigationOptionsBuilder
            val anim = builder.animBuilder
            anim.enter = 0
            anim.exit = 0
            if (destination is DestinationGraph) {
                // Pop up to the start destination unless the current destination already lives in this graph
                if (Destinations.hierarchy(destination).none { it == impl.currentDestination()?.parent }) {
                    // popUpToId is the id of the last element produced by walking from the
                    // navigation graph with RouteLambdas(10); inclusive false keeps that
                    // destination itself on the stack.
                    builder.popUpToId = (generateSequence(impl.graph(), RouteLambdas(10)).last() as Destination).impl.id
                    builder.inclusive = false
                    builder.saveState = true
                }
            }
            Unit
        }
        // Registers nothing here; it only returns a PlayerDisposable built from the state and the
        // host state as the effect's disposable.
        5 -> {
            val stateAttr = first as State<*>
            val payload = second as HostState
            input as DisposableEffectScope
            PlayerDisposable(4, stateAttr, payload)
        }
        // Moves the host's lifecycle observer to a new owner, removing it from the old owner's
        // lifecycle before adding it to the new one. When the owner is unchanged nothing is
        // touched. The branch returns an empty disposable, so disposing the effect does not detach
        // the observer.
        6 -> {
            val screen = first as HostController
            val flagResetSelectionAfterCancel = second as LifecycleOwner
            input as DisposableEffectScope
            val impl = screen.impl
            val innerObserver = impl.lifecycleObserver
            if (flagResetSelectionAfterCancel != impl.lifecycleOwner) {
                impl.lifecycleOwner?.lifecycle?.removeObserver(innerObserver)
                impl.lifecycleOwner = flagResetSelectionAfterCancel
                flagResetSelectionAfterCancel.lifecycle.addObserver(innerObserver)
            }
            EmptyDisposableResult()
        }
        // Kinds 7 to 11 and 14 each insert one entry through the writer's insert adapter on the
        // given connection; they differ only in the writer and entry types.
        7 -> {
            val kv = first as DependencyWriter
            val index = second as DependencyEntry
            val connection = input as SqliteConnection
            kv.insertAdapter.insert(connection, index)
            Unit
        }
        // Inserts a preference entry, as in kind 7.
        8 -> {
            val store = first as PreferenceWriter
            val value = second as PreferenceEntry
            val connection = input as SqliteConnection
            store.insertAdapter.insert(connection, value)
            Unit
        }
        9 -> {
            val store = first as SystemIdWriter
            val value = second as SystemIdEntry
            val connection = input as SqliteConnection
            store.insertAdapter.insert(connection, value)
            Unit
        }
        10 -> {
            val store = first as WorkNameWriter
            val value = second as WorkNameEntry
            val connection = input as SqliteConnection
            store.insertAdapter.insert(connection, value)
            Unit
        }
        11 -> {
            val store = first as WorkProgressWriter
            val value = second as WorkProgressEntry
            val connection = input as SqliteConnection
            store.insertAdapter.insert(connection, value)
            Unit
        }
        // Sets the state of one workspec row, chosen by id, to the encoded state. The try's last
        // expression is the branch result, so the caller receives the value from
        // ConnectionChanges; the finally closes the prepared statement even when binding or
        // stepping throws.
        12 -> {
            val state = first as WorkState
            val generation = second as String
            val c = input as SqliteConnection
            val statementToClose = c.prepare("UPDATE workspec SET state=? WHERE id=?")
            try {
                // Placeholders are 1-based: 1 is the state and 2 is the id.
                statementToClose.bindLong(1, EventToken.encode(state).toLong())
                statementToClose.bindText(2, generation)
                statementToClose.step()
                // Number of rows changed by the update
                ConnectionChanges.changes(c)
            } finally {
                statementToClose.close()
            }
        }
        // Stores the encoded work data as the output of the workspec row with the given id. Unlike
        // kind 12 it returns Unit rather than a change count, and the statement is closed in
        // finally either way.
        13 -> {
            val listener = first as WorkData
            val sinkRef = second as String
            val c = input as SqliteConnection
            val statement = c.prepare("UPDATE workspec SET output=? WHERE id=?")
            try {
                // This call takes the value first and the index second, the reverse of bindText
                // below; the blob goes to placeholder 1.
                statement.bindBlob(ByteHolder.encode(listener), 1)
                statement.bindText(2, sinkRef)
                statement.step()
                Unit
            } finally {
                statement.close()
            }
        }
        14 -> {
            val store = first as WorkTagWriter
            val value = second as WorkTagEntry
            val connection = input as SqliteConnection
            store.insertAdapter.insert(connection, value)
            Unit
        }
        // Forwards the answer, the callback and the text to MultipleChoiceQuestionKt.f and returns
        // its result unchanged.
        15 -> MultipleChoiceQuestionKt.f(first as Answer?, second as Function1<Any?, Unit>, input as String)
        // Calls the phone callback with the second value, the input text and the fixed tag
        // "ADDRESS"; with a null callback nothing happens and the branch returns null.
        16 -> {
            val onPhoneClicked = first as Function3<String?, String, String, Unit>?
            val callback2 = second as String?
            val onWaze = input as String
            onPhoneClicked?.invoke(callback2, onWaze, "ADDRESS")
        }
        // Builds the business card column: a fixed leading item, then name, address, opening time
        // with its own fixed header, one row per device summary, and a trailing item bound to the
        // opening hours state. Each optional part appears only when its value is non-null; with a
        // null card only the first and last items are added.
        17 -> {
            val branch = first as BusinessCard?
            val openingHours = second as MutableState<*>
            val hours = input as LazyListScope
            hours.item(null, null, EventTokenStub.first)
            branch?.name?.let { name ->
                hours.item(null, null, itemContent(698340047, LazyItemContentLambda(name, 15)))
            }
            branch?.address?.let { lineNumber ->
                hours.item(null, null, itemContent(310374904, LazyItemContentLambda(lineNumber, 16)))
            }
            // The header stub and the opening time are added together, so the header never shows
            // without a time.
            branch?.openingTime?.let { location ->
                hours.item(null, null, EventTokenStub.second)
                hours.item(null, null, itemContent(-1878265522, LazyItemContentLambda(location, 17)))
            }
            branch?.devicesSummary?.let { items ->
                hours.items(items.size, null, ListGetLambda(items, 24), itemsContent(2039820996, ElectricRechargingComposables(items)))
            }
            hours.item(null, null, itemContent(-212127528, StateItemContent(openingHours, 9)))
            Unit
        }
        // Adds one row per preset sub-menu, each with access to the activity; a null list adds
        // nothing.
        18 -> {
            val subMenusPresetList = first as List<Any?>?
            val subMenuPaymentActivity = second as SubMenuPaymentActivity
            val itemsIndexed = input as LazyListScope
            if (subMenusPresetList != null) {
                itemsIndexed.items(
                    subMenusPresetList.size,
                    null,
                    ListGetLambda(subMenusPresetList, 26),
                    itemsContent(2039820996, SubMenuItemsContent(subMenusPresetList, subMenuPaymentActivity))
                )
            }
            Unit
        }
        // Handles a new fare on the availability screen: stores it, rebuilds the discount menu and
        // picks which bottom sheet to show.
        19 -> {
            val activity = first as BookingAvailabilityActivity
            val couponUrl = second as String
            val data = input as BookingFare?
            val item2 = activity.fareState
            val _bookingSheetType = activity.bookingSheetType
            val list = activity.discountMenuList
            // The fare state is replaced even with null, and the menu is cleared before the null
            // check, so a null fare leaves an empty menu.
            item2.value = data
            list.clear()
            // The discount menu is cleared for every fare and rebuilt from its discount list, if
            // any; the fare state itself is replaced as well.
            data?.let {
                data.discounts?.let { it2 ->
                    list.clear()
                    val discounts = ArrayList<BookingDiscount>()
                    // The activity's discount list is replaced by a fresh copy of the fare's
                    // discounts, which the single-discount lookup below searches.
                    activity.discountList = discounts
                    discounts.addAll(it2)
                    for (it3 in it2) {
                        list.add(
                            SubMenu(it3.discountId?.toInt() ?: 0, null, subtitle = it3.title, imageUrl = it3.imageProminence?.get(couponUrl))
                        )
                    }
                }
            }
            // When the fare accepts promotion codes, the "DISCOUNT" entries from SubMenuRepo are
            // appended after the fare discounts.
            if (data?.supportsPromotionCode == true) {
                SubMenuRepo.getList("DISCOUNT")?.let { it ->
                    list.addAll(it)
                }
            }
            val cutInfo = data?.supportsPromotionCode ?: false
            // Sheet choice by menu size. Example: one fare discount and no promo support gives
            // size 1, so the type comes from that discount's documentDiscountType; no fare
            // discounts, promo support and one repo entry gives size 1 and COUPON; two entries, or
            // none at all, give OPTIONS.
            if (list.size == 1) {
                if (cutInfo) {
                    _bookingSheetType.value = BookingSheetType.COUPON
                } else {
                    val singleDiscount = activity.discountList?.firstOrNull { it.discountId == data?.discounts?.get(0)?.discountId }
                    // The type string is compared with each sheet type's value() in order; with no
                    // match the sheet type becomes null, and a null documentDiscountType leaves
                    // the previous type in place.
                    singleDiscount?.documentDiscountType?.let { it3 ->
                        _bookingSheetType.value = if (it3.equals(BookingSheetType.PICKER.value())) BookingSheetType.PICKER else if (it3.equals(BookingSheetType.WARNING.value())) BookingSheetType.WARNING else if (it3.equals(BookingSheetType.OPTIONS.value())) BookingSheetType.OPTIONS else if (it3.equals(BookingSheetType.DOCUMENT.value())) BookingSheetType.DOCUMENT else if (it3.equals(BookingSheetType.REGISTRATION_PLATE.value())) BookingSheetType.REGISTRATION_PLATE else if (it3.equals(BookingSheetType.GENERIC.value())) BookingSheetType.GENERIC else null
                        // In this case two coroutines start on the activity scope:
                        // ModalSheetCoroutine kind 6 here and kind 7 below.
                        activity.scope.launch { ModalSheetCoroutine(activity, 6)() }
                    }
                }
            } else {
                _bookingSheetType.value = BookingSheetType.OPTIONS
            }
            // Launched for every fare, whatever sheet type was chosen.
            activity.scope.launch { ModalSheetCoroutine(activity, 7)() }
            Unit
        }
        // Adds one row per filter option; each row gets the whole list and the toggle callback.
        20 -> {
            val options = first as List<Any?>
            val onToggle = second as Function2<Any?, Any?, Unit>
            val lazyRow = input as LazyListScope
            lazyRow.items(options.size, null, ListGetLambda(options, 28), itemsContent(2039820996, BookingFilterItemContent(options, onToggle)))
            Unit
        }
        // Rebuilds the discount menu on the checkout screen. Unlike kind 19, the discounts and the
        // promo flag are read from the activity's current fare state, and the input fare is only
        // used in the first log line; the fare state is not changed here.
        21 -> {
            val checkoutActivity = first as BookingCheckoutActivity
            val couponUrl = second as String
            val data = input as BookingFare?
            val discount_list = checkoutActivity.discountMenuList
            val item = checkoutActivity.bookingSheetType
            discount_list.clear()
            val customizationPrintMargins = checkoutActivity.fareState.value?.discounts?.size
            val defaultHorizontalMargins = checkoutActivity.discountList?.size
            val discounts = data?.discounts?.size
            android.util.Log.i("DISCOUNT>", "applyDiscountClick-size: $customizationPrintMargins, $defaultHorizontalMargins - fare:$discounts")
            val currentFare = checkoutActivity.fareState.value
            // With a null fare or null discount list the activity's discount list keeps its old
            // value, while the menu stays cleared.
            if (currentFare?.discounts != null) {
                checkoutActivity.fareState.value?.discounts?.let { fareDiscounts ->
                    val discountList = ArrayList<BookingDiscount>()
                    checkoutActivity.discountList = discountList
                    discountList.addAll(fareDiscounts)
                    for (it3 in fareDiscounts) {
                        discount_list.add(
                            SubMenu(it3.discountId?.toInt() ?: 0, null, subtitle = it3.title, imageUrl = it3.imageProminence?.get(couponUrl))
                        )
                    }
                }
            }
            val supportsPromotionCode = checkoutActivity.fareState.value?.supportsPromotionCode ?: false
            if (supportsPromotionCode) {
                SubMenuRepo.getList("DISCOUNT")?.let { it ->
                    discount_list.addAll(it)
                }
            }
            android.util.Log.i("DISCOUNT>", "discountMenuList: " + discount_list.size)
            // Same sheet choice as kind 19, read from the current fare state; no extra coroutine
            // starts for a single discount, only the one launched after the choice.
            if (discount_list.size == 1) {
                if (supportsPromotionCode) {
                    item.value = BookingSheetType.COUPON
                } else {
                    val singleDiscount = checkoutActivity.discountList?.firstOrNull { it.discountId == checkoutActivity.fareState.value?.discounts?.get(0)?.discountId }
                    singleDiscount?.documentDiscountType?.let { it3 ->
                        item.value = if (it3.equals(BookingSheetType.PICKER.value())) BookingSheetType.PICKER else if (it3.equals(BookingSheetType.WARNING.value())) BookingSheetType.WARNING else if (it3.equals(BookingSheetType.OPTIONS.value())) BookingSheetType.OPTIONS else if (it3.equals(BookingSheetType.DOCUMENT.value())) BookingSheetType.DOCUMENT else if (it3.equals(BookingSheetType.REGISTRATION_PLATE.value())) BookingSheetType.REGISTRATION_PLATE else if (it3.equals(BookingSheetType.GENERIC.value())) BookingSheetType.GENERIC else null
                    }
                }
            } else {
                item.value = BookingSheetType.OPTIONS
            }
            checkoutActivity.scope.launch(block = CheckoutSheetCoroutine(checkoutActivity, 6))
            // The event name depends on whether the current fare already has a discount applied:
            // "change_discount" if so, "apply_discount" otherwise, including when there is no
            // fare.
            AnalyticsTracker.get(checkoutActivity).send(if (checkoutActivity.fareState.value?.isDiscountApplied == true) "change_discount" else "apply_discount")
            Unit
        }
        // Builds a ticket column of three items in fixed order: two ticket views with indexes 0
        // and 1, then an action row with the callback; a null ticket is passed through to each.
        22 -> {
            val ticket = first as BookedTicket?
            val aid = second as Function1<Any?, Unit>
            val lazyColumn = input as LazyListScope
            lazyColumn.item(null, null, itemContent(1682284161, TicketItemContent(ticket, 0)))
            lazyColumn.item(null, null, itemContent(1962341994, TicketItemContent(ticket, 1)))
            lazyColumn.item(null, null, itemContent(-621974455, TicketActionContent(aid, ticket, 0)))
            Unit
        }
        // Creates the WebView for an embedded page. It starts hidden (visibility 8 is View.GONE),
        // the reattach flag is set to true before the client is attached, and the web client
        // receives the same flag.
        23 -> {
            val buttonUntil = first as Ref.BooleanRef
            val forceReattach = second as MutableState<Boolean>
            val context = input as Context
            val webView = WebView(context)
            webView.visibility = 8
            forceReattach.value = true
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadsImagesAutomatically = true
            settings.loadWithOverviewMode = true
            settings.defaultTextEncodingName = "UTF-8"
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.useWideViewPort = false
            webView.webChromeClient = WebChromeClient()
            webView.isHorizontalScrollBarEnabled = false
            webView.isVerticalScrollBarEnabled = false
            webView.isScrollContainer = false
            webView.setPadding(0, 0, 0, 0)
            webView.clipToPadding = false
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the flag chooses between filling the
            // parent and sizing to content.
            if (buttonUntil.element) {
                webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
            } else {
                webView.layoutParams = ViewGroup.LayoutParams(-2, -2)
            }
            // Touch events reach TouchInterceptor(1) before the WebView handles them.
            webView.setOnTouchListener(TouchInterceptor(1))
            webView.webViewClient = MagazineWebViewClient(context, forceReattach)
            webView
        }
        // Passes the cache, the editor and the IOException to DiskLruCache.Editor.a and returns
        // its result.
        24 -> {
            val disk = first as DiskLruCache
            val edit = second as DiskLruCache.Editor
            val e = input as IOException
            DiskLruCache.Editor.a(disk, edit, e)
        }
        // Writes the string under CounterStore.KEY in the editor, then hands the editor and string
        // to the store's save; returns null, not Unit.
        25 -> {
            val bubbleHelper = first as CounterStore
            val str = second as String
            val id = input as PreferenceEditor
            id.put(CounterStore.KEY, str)
            bubbleHelper.save(id, str)
            null
        }
        // Sets the selected credit and publishes a balance with the new credit and the current
        // vehicle type; with a null checkout state nothing is published, but the analytics event
        // is sent either way.
        26 -> {
            val list1 = first as CheckoutState?
            val complete = second as Context
            val value = input as Int
            list1?.let { it2 ->
                val credit = it2.credit
                // The balance reads credit.intValue back after writing it, so it carries the value
                // just set.
                credit.intValue = value
                it2.balanceUpdates.publish(ParkingAccessBalance(credit.intValue, it2.vehicleType.value as String?))
            }
            AnalyticsTracker.get(complete).send("add_access_credit")
            Unit
        }
        // Copies the chosen vehicle type into the checkout state and publishes the current credit
        // with it; a null selection sets the type to null. Focus is cleared in every case, even
        // with no checkout state.
        27 -> {
            val value2 = first as CheckoutState?
            val fm = second as FocusManager
            val vt = input as ParkingAccessBalance?
            value2?.let { it ->
                val vehicleType = it.vehicleType
                vehicleType.value = vt?.vehicleType
                it.balanceUpdates.publish(ParkingAccessBalance(it.credit.intValue, vehicleType.value as String?))
            }
            fm.clearFocus()
            Unit
        }
        // Forwards the selection to the callbacks, then logs analytics: only "MOTORCYCLE" maps to
        // "Moto", and every other value, null included, maps to "Carro".
        28 -> {
            val act = first as ParkingAccessCallbacks?
            val context = second as Context
            val cb = input as ParkingAccessBalance?
            act?.onSelect(cb)
            val bundle = Bundle()
            bundle.putString("vehicle_type", if (cb?.vehicleType == "MOTORCYCLE") "Moto" else "Carro")
            AnalyticsTracker.get(context).sendBundle(bundle, "select_vehicle")
            Unit
        }
        else -> {
            // Any kind without its own branch opens the credential's bottom card link through the
            // navigator; with no card or link nothing opens and the branch returns null instead of
            // Unit.
            val value = first as CredentialDetails
            val context = second as Context
            input as URLSpan
            value.bottomCard?.link?.let { it ->
                NavigatorHolder.get().open(context, Uri.parse(it))
                Unit
            }
        }
    }
}
