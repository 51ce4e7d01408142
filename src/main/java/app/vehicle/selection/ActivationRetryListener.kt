package app.vehicle.selection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Window

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import actions.ActionItem
import actions.ActionRunnable
import app.analytics.AnalyticsTracker
import app.booking.calendar.CalendarViewModel
import app.ui2.ActivationActivityBase
import app.ui2.BaseActivity

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.MagazineFeed
import br.com.dormerix.zonaazul.model.Month
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceButton

import decoding.DocumentDecoder

import io.intercom.android.sdk.blocks.ConversationRatingCard
import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.m5.conversation.utils.audio.AudioPermissionHandlerKt
import io.intercom.android.sdk.m5.helpcenter.states.CollectionDetailsRow
import io.intercom.android.sdk.m5.helpcenter.states.CollectionRowData
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleResultRowComponentKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleRowComponentKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.CollectionRowComponentKt
import io.intercom.android.sdk.m5.home.ui.HomeScreenKt
import io.intercom.android.sdk.models.CountryAreaCode
import io.intercom.android.sdk.models.PoweredBy
import io.intercom.android.sdk.survey.model.SurveyData
import io.intercom.android.sdk.survey.ui.questiontype.numericscale.EmojiQuestionKt
import io.intercom.android.sdk.ui.coil.PdfDecoder
import io.intercom.android.sdk.ui.component.MediaPickerButtonKt
import io.intercom.android.sdk.views.compose.TextAttributeCollectorKt

import java.util.UUID

import jobs.QueuedJob

import kotlin.jvm.internal.Ref

import media.PickerLauncher
import picker.PickerOption
import queue.JobQueue
import vehicles.VehicleListItem
import work.WorkController
import work.WorkScheduling

/**
 * Runs one of several deferred actions, chosen by [variant], on [target] with [argument].
 */
@Suppress("UNCHECKED_CAST")
class ActivationRetryListener(
    val variant: Int,
    val target: Any?,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Dispatch on variant; target and argument are cast unchecked, so a mismatched pair throws
     * ClassCastException when invoked.
     */
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                // A null target skips the call; a null option passes null through instead of
                // failing.
                val function = target as ((Any?) -> Any?)?
                val option = argument as PickerOption?
                function?.invoke(option?.value)
                Unit
            }
            1 -> {
                // Entries are compared by type, so a FuelType equal by type but a different
                // instance still counts as selected.
                val list = target as SnapshotStateList<FuelType>
                val fuelType = argument as FuelType
                // Toggles the fuel type: removes it when already selected, adds it otherwise.
                if (list.any { it.type == fuelType.type }) {
                    // removeAll drops every entry with this type, not only the first, so
                    // duplicates cannot survive a toggle.
                    list.removeAll { it.type == fuelType.type }
                } else {
                    list.add(fuelType)
                }
                Unit
            }
            2 -> {
                val function = target as ((VehicleType?) -> Any?)?
                val vehicleType = argument as VehicleType?
                function?.invoke(vehicleType)
                Unit
            }
            3 -> {
                (target as (ActionItem?) -> Any?).invoke(argument as ActionItem?)
                Unit
            }
            4 -> {
                (target as JobQueue).complete(argument as QueuedJob?, false)
                Unit
            }
            5 -> {
                val function = target as ((Any?) -> Any?)?
                val button = argument as HiredAssistanceButton?
                function?.invoke(button!!.url)
                Unit
            }
            6 -> {
                val function = target as ((Any?) -> Unit)?
                val month = argument as Month?
                function?.invoke(month?.id)
                Unit
            }
            7 -> {
                val function = target as ((String) -> Unit)?
                val dashboard = argument as InsurerDashboard?
                function?.invoke(dashboard?.vehicle?.model ?: "")
                Unit
            }
            // This branch yields the callback's result, or null when the target is null, rather
            // than Unit.
            8 -> {
                val function = target as ((String?) -> Unit)?
                val item = argument as VehicleListItem?
                function?.invoke(item!!.vehicle?.registrationPlate)
            }
            9 -> {
                // The work update runs in one database transaction, and scheduling runs after it,
                // so schedulers see the committed state.
                val workManager = target as WorkController
                val id = argument as UUID?
                val workDatabase = workManager.workDatabase
                workDatabase.runInTransaction(ActionRunnable(28, workManager, id))
                WorkScheduling.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                Unit
            }
            // Branches 10 to 20 forward target and argument unchanged to helpers whose result
            // becomes the return value.
            10 -> ConversationRatingCard.a(target as ConversationRatingCard?, argument as Context?)
            11 -> AudioPermissionHandlerKt.a(target as Context?, argument as MutableState<Any?>?)
            12 -> ArticleResultRowComponentKt.a(
                target as Function1<Any?, Unit>?,
                argument as ArticleSearchResultRow.ArticleResultRow?
            )
            13 -> ArticleRowComponentKt.c(
                target as Function1<Any?, Unit>?,
                argument as CollectionDetailsRow.ArticleRow?
            )
            14 -> CollectionRowComponentKt.a(target as Function1<Any?, Unit>?, argument as CollectionRowData?)
            15 -> HomeScreenKt.d(target as Window?, argument as State<Any?>?)
            16 -> HomeScreenKt.b(target as PoweredBy?, argument as Context?)
            17 -> EmojiQuestionKt.b(
                target as Function1<Any?, Unit>?,
                argument as SurveyData.Step.Question.NumericRatingQuestionModel.RatingOption.EmojiRatingOption?
            )
            18 -> PdfDecoder.a(target as PdfDecoder?, argument as Ref.BooleanRef?)
            19 -> MediaPickerButtonKt.c(target as Function0<Unit>?, argument as PickerLauncher?)
            20 -> TextAttributeCollectorKt.c(target as AttributeData?, argument as CountryAreaCode?)
            21 -> {
                val function = target as ((InsurerDetailSection?) -> Any?)?
                val section = argument as InsurerDetailSection?
                function?.invoke(section)
                Unit
            }
            // Returns the callback's result, or null when no callback is set.
            22 -> {
                val function = target as ((InsuranceQuote?) -> Unit)?
                val quote = argument as InsuranceQuote?
                function?.invoke(quote)
            }
            23 -> DocumentDecoder.decodeStep(target as DocumentDecoder?, argument as Ref.BooleanRef?)
            24 -> {
                val activity = target as ActivationActivityBase
                val activationValue = argument as Double?
                val intent = Intent(activity, ActivationDetailActivity::class.java)
                // CLEAR_TOP reuses an existing detail screen in the task instead of stacking
                // another one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The value is truncated toward zero, so 12.9 becomes 12; a null value leaves the
                // extra null.
                val activationId: Long? = activationValue?.toLong()
                intent.putExtra("activationId", activationId)
                activity.startActivityForResult(intent, 0)
                // The current screen finishes right after starting the detail, so back does not
                // return here.
                activity.finish()
                Unit
            }
            25 -> {
                val activity: BaseActivity = target as FineAppealCarouselActivity
                val link = argument as String?
                activity.openLink(link, null)
                // The event is logged after the link call returns, whether or not the link opened.
                AnalyticsTracker.from(activity).logEvent("whatsapp_interaction")
                Unit
            }
            26 -> {
                val function = target as ((Order) -> Any?)?
                val order = argument as BookingOrder?
                if (function != null) {
                    // The BookingOrder is copied field by field into a new Order because the
                    // callback takes an Order; fields not listed keep Order's defaults.
                    val order1 = Order()
                    // The order must be non-null whenever a callback is set, or this throws.
                    order1.id = order!!.id
                    order1.qrCode = order.qrCode
                    order1.status = order.status
                    order1.category = order.category
                    order1.paymentType = order.paymentType
                    order1.remainingTime = order.remainingTime
                    function.invoke(order1)
                }
                Unit
            }
            27 -> {
                val dateState = target as CalendarViewModel
                val activity = argument as BookingDateActivity
                val checkInDate = dateState.checkInDate()
                val checkInTime = dateState.checkInTime
                // Defaults come from the chosen check-in and check-out date and time, and may be
                // replaced below by booking type.
                var initialDateTime: String? =
                    BookingDateActivity.formatDateTime(checkInDate, checkInTime.value as String, false)
                val checkOutDate = dateState.checkOutDate()
                val checkOutTime = dateState.checkOutTime
                var finishDateTime: String? =
                    BookingDateActivity.formatDateTime(checkOutDate, checkOutTime.value as String, false)
                val bundle = Bundle()
                // Analytics values join date and time with a hyphen, for example a date plus
                // "-10:00".
                bundle.putString("check_in", dateState.checkInDate() + "-" + (checkInTime.value as String))
                bundle.putString("check_out", dateState.checkOutDate() + "-" + (checkOutTime.value as String))
                val feature = activity.feature
                bundle.putString("place_category", (feature.value as BookingAvailabilityItem?)?.type)
                bundle.putString("prebooking_event_name", (feature.value as BookingAvailabilityItem?)?.title)
                val bookingType = activity.bookingType
                // A DATE booking covers one day from 03:00 to 02:59:59, both built from the
                // check-in date; the true flag marks the end time.
                if (bookingType == "DATE") {
                    initialDateTime = BookingDateActivity.formatDateTime(dateState.checkInDate(), "03:00", false)
                    finishDateTime = BookingDateActivity.formatDateTime(dateState.checkInDate(), "02:59:59", true)
                    bundle.putString("check_in", dateState.checkInDate() + "-03:00")
                    // The analytics check-out still uses the check-out date, while finishDateTime
                    // above uses the check-in date.
                    bundle.putString("check_out", dateState.checkOutDate() + "-02:59:59")
                } else if (bookingType == "FIXED") {
                    // A FIXED booking takes its window from the feature date whose day matches the
                    // chosen day.
                    val selectedDay = dateState.selectedDay.value as Int?
                    if (selectedDay != null) {
                        val date = (feature.value as BookingAvailabilityItem?)
                            ?.dates
                            ?.firstOrNull { it.day == selectedDay }
                        // If no date matches, both times become null and are sent as null extras.
                        initialDateTime = date?.initialDateTime
                        finishDateTime = date?.finishDateTime
                        bundle.putString("check_in", date?.initialDateTime)
                        bundle.putString("check_out", date?.finishDateTime)
                    }
                }
                // Analytics are logged before navigating, using the final values of the bundle.
                AnalyticsTracker.from(activity).logEventWithParams(bundle, "choose_reservation_time")
                val timeZone = (feature.value as BookingAvailabilityItem?)?.timeZone
                Log.i(
                    "BOOKING>>",
                    "initialDateTime:$initialDateTime\nfinishDateTime:$finishDateTime\ntimeZone:$timeZone"
                )
                val intent = Intent(activity, BookingAvailabilityActivity::class.java)
                intent.putExtra("FEATURE", feature.value as Parcelable?)
                intent.putExtra("INITIAL_DATE_TIME", initialDateTime)
                intent.putExtra("FINISH_DATE_TIME", finishDateTime)
                activity.startActivity(intent)
                // Called after startActivity so the current screen can react to forward
                // navigation.
                activity.onNavigateForward()
                Unit
            }
            28 -> {
                val onBack = target as Function0<*>?
                val context = argument as Context?
                if (onBack != null) {
                    // The back event is logged only when a callback exists and after it runs.
                    onBack.invoke()
                    AnalyticsTracker.from(context).logEvent("go_back_to_home")
                }
                Unit
            }
            else -> {
                (target as (MagazineFeed?) -> Any?).invoke(argument as MagazineFeed?)
                Unit
            }
        }
    }
}
