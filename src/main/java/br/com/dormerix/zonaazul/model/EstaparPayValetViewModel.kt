/*
 * Holds Compose state for a valet flow: the current screen, the checkout, the order, the ticket
 * status, a fetch event, a running flag and a job. Helper methods work out expiry and progress
 * from the order's valetInfo, run callbacks after a delay on viewModelScope, and format minute
 * counts as hours and minutes. Reads of these mutableStateOf values from composables trigger
 * recomposition when they change.
 */
package br.com.dormerix.zonaazul.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.ParkingOrderIdHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EstaparPayValetViewModel : ViewModel() {
    var screenState = mutableStateOf(ValetStatus.REQUEST_VEHICLE_SCREEN)
    var parkingCheckout = mutableStateOf<ParkingCheckout?>(null)
    var parkingOrder = mutableStateOf<ParkingOrder?>(null)
    var ticketStatus = mutableStateOf<String?>(null)

    var fetchOrderEvent = mutableStateOf<ParkingOrderIdHolder?>(null)
    var isRunning = mutableStateOf(false)
    var job = mutableStateOf<Job?>(null)


    fun isPaymentActivity() = when (screenState.value) {
        ValetStatus.CONFIRM_PAYMENT_SCREEN -> true
        else -> false
    }

    /**
     * Reports expired when the given fraction falls outside the range from 0 up to but not
     * including 1, for example 1.0 or -0.2. It also reports expired when the order's minutesLeft
     * converts to 0. A null order or valetInfo does not count as expired.
     */
    fun isExpired(minuteLeftMinute: Float) =
            when {
                minuteLeftMinute >= 1.0 || minuteLeftMinute < 0 -> true
                parkingOrder.value?.valetInfo?.minutesLeft?.toInt() == 0 -> true
                else -> false
            }

    /**
     * Returns the order's valet progress as a Float, or -1 when the order, its valetInfo or its
     * progress is null. This lets callers tell "no progress" apart from 0.
     */
    fun calculateValetPercentage() =
            if (parkingOrder.value?.valetInfo?.progress != null) {
                val value = parkingOrder.value!!.valetInfo!!.progress
                value!!.toFloat()
            } else {
                -1f
            }

    fun changeScreenStateAfterDelay(
            timeMillis: Long, afterDelay: (() -> Unit)? = null
    ) {
        // The launch is tied to viewModelScope, so the callback never runs if the ViewModel is
        // cleared before the delay ends.
        viewModelScope.launch {
            delay(timeMillis)
            afterDelay?.invoke()
        }
    }

    /**
     * For example, 135 gives 2 hours and 15 minutes, formatted as "02:15". Values of 100 hours or
     * more print with more than two hour digits.
     */
    fun minutesToHoursMinutes(minutes: Long): String {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return String.format("%02d:%02d", hours, remainingMinutes)
    }
}
