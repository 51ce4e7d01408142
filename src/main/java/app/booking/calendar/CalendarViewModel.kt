package app.booking.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import android.content.Intent
import android.os.Bundle
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * What the booking date screens show: the day picked in the calendar and the chosen entry and
 * exit dates and times (dates as "yyyy-MM-ddT00:00:00Z", times as "HH:mm"); empty until chosen.
 */
data class CalendarUiState(
    val selectedDay: Any? = null,
    val selectedDateEnter: String = "",
    val selectedTimeEnter: String = "",
    val selectedDateExit: String = "",
    val selectedTimeExit: String = "",
)

/**
 * Holds the booking date and time choice of BookingDateActivity. Every change goes through
 * updateState, which publishes the whole state to readOnlyState and mirrors the day and the times
 * into the Compose states the pickers read.
 */
class CalendarViewModel : ViewModel() {

    private val state = MutableStateFlow(CalendarUiState())

    val readOnlyState: StateFlow<CalendarUiState> = state.asStateFlow()

    /** The calendar day last tapped. */
    val selectedDay: MutableState<Any?> = mutableStateOf(null)

    /** The entry (check-in) time. */
    val checkInTime: MutableState<String> = mutableStateOf("")

    /** The exit (check-out) time. */
    val checkOutTime: MutableState<String> = mutableStateOf("")

    /** The entry time, which the exit time list starts after on the same day. */
    val timeState: MutableState<String> get() = checkInTime

    val selectedDateEnter: String get() = state.value.selectedDateEnter
    val selectedTimeEnter: String get() = state.value.selectedTimeEnter
    val selectedDateExit: String get() = state.value.selectedDateExit
    val selectedTimeExit: String get() = state.value.selectedTimeExit

    fun entryDate(): String = selectedDateEnter

    fun exitDate(): String = selectedDateExit

    fun checkInDate(): String = selectedDateEnter

    fun checkOutDate(): String = selectedDateExit

    /**
     * Replaces the values that are passed; a null keeps the current one. anyOther is the picked
     * calendar day.
     */
    fun updateState(
        anyOther: Any? = null,
        selectedDateEnter: String? = null,
        selectedTimeEnter: String? = null,
        selectedDateExit: String? = null,
        selectedTimeExit: String? = null,
    ) {
        val current = state.value
        val next = current.copy(
            selectedDay = anyOther ?: current.selectedDay,
            selectedDateEnter = selectedDateEnter ?: current.selectedDateEnter,
            selectedTimeEnter = selectedTimeEnter ?: current.selectedTimeEnter,
            selectedDateExit = selectedDateExit ?: current.selectedDateExit,
            selectedTimeExit = selectedTimeExit ?: current.selectedTimeExit,
        )
        state.value = next
        selectedDay.value = next.selectedDay
        checkInTime.value = next.selectedTimeEnter
        checkOutTime.value = next.selectedTimeExit
    }

    /**
     * Goes on with the chosen dates: the booking window is built from them by calendar type, the
     * choice is logged and the availability screen opens with it; the loading state set by the
     * screen is cleared afterwards. (The same steps as ActivationRetryListener kind 27.)
     */
    fun validateBooking(
        loadingState: MutableState<Boolean>,
        item: BookingAvailabilityItem?,
        activity: BookingDateActivity,
    ) {
        val checkInDate = checkInDate()
        val checkOutDate = checkOutDate()
        var initialDateTime = BookingDateActivity.buildBookingDate(checkInDate, checkInTime.value, false)
        var finishDateTime = BookingDateActivity.buildBookingDate(checkOutDate, checkOutTime.value, false)
        val bundle = Bundle()
        bundle.putString("check_in", checkInDate + "-" + checkInTime.value)
        bundle.putString("check_out", checkOutDate + "-" + checkOutTime.value)
        bundle.putString("place_category", item?.type)
        bundle.putString("prebooking_event_name", item?.title)
        when (activity.calendarType) {
            // A DATE booking covers the check-in day from 03:00 to 02:59:59 of the next day.
            "DATE" -> {
                initialDateTime = BookingDateActivity.buildBookingDate(checkInDate, "03:00", false)
                finishDateTime = BookingDateActivity.buildBookingDate(checkInDate, "02:59:59", true)
                bundle.putString("check_in", "$checkInDate-03:00")
                bundle.putString("check_out", "$checkOutDate-02:59:59")
            }
            // A FIXED booking takes the window of the item's date on the picked day.
            "FIXED" -> {
                val day = selectedDay.value as Int?
                if (day != null) {
                    val date = item?.dates?.firstOrNull { it.day == day }
                    initialDateTime = date?.initialDateTime
                    finishDateTime = date?.finishDateTime
                    bundle.putString("check_in", date?.initialDateTime)
                    bundle.putString("check_out", date?.finishDateTime)
                }
            }
        }
        AnalyticsTracker.from(activity).logEventWithParams(bundle, "choose_reservation_time")
        val intent = Intent(activity, BookingAvailabilityActivity::class.java)
        intent.putExtra("FEATURE", item)
        intent.putExtra("INITIAL_DATE_TIME", initialDateTime)
        intent.putExtra("FINISH_DATE_TIME", finishDateTime)
        activity.startActivity(intent)
        activity.transitionFromRight()
        loadingState.value = false
    }

    companion object {
        /**
         * updateState as called from Java-style callers: bit i of mask set means argument i (0 to
         * 4) keeps its current value, as a default argument would.
         */
        @JvmStatic
        fun updateSelection(
            vm: CalendarViewModel,
            day: Any?,
            dateEnter: String?,
            timeEnter: String?,
            dateExit: String?,
            timeExit: String?,
            mask: Int,
        ) {
            vm.updateState(
                if (mask and 1 != 0) null else day,
                if (mask and 2 != 0) null else dateEnter,
                if (mask and 4 != 0) null else timeEnter,
                if (mask and 8 != 0) null else dateExit,
                if (mask and 16 != 0) null else timeExit,
            )
        }
    }
}
