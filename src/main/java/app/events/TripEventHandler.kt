/*
 * Bridges booking events on an EventBus to BookingApi, so every subscriber issues exactly one
 * Retrofit request and returns at once, with the reply arriving later through the enqueued
 * callback. Every request but one uses an ApiCallback2 holding a tag, this handler and the event,
 * and those tags run from 0 to 13 with each used once. apiService must be assigned before the
 * handler receives events.
 */
package app.events

import api.BookingApi
import br.com.dormerix.zonaazul.model.booking.BookingLocal
import app.ui2.OrderFlow as MultiCallback2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TripEventHandler {

    lateinit var apiService: BookingApi

    lateinit var eventBus: EventBus

    // The first argument of every request is the API version; the callback's tag selects how the reply is handled.
    @Subscribe
    fun onEvent(event: BookingAvailabilityBodyHolder) {
        apiService.getBookingAvailability(1, event.body).enqueue(ApiCallback2(5, this, event))
    }

    @Subscribe
    fun onEvent(event: BookingFlow) {
        apiService.verifyDiscount(1, event.body).enqueue(ApiCallback2(6, this, event))
    }

    @Subscribe
    fun onEvent(event: NextBookingsRequest) {
        apiService.getNextBookings(1).enqueue(ApiCallback2(7, this, event))
    }

    @Subscribe
    fun onEvent(event: BookingDispatcher) {
        apiService.getBooking(1, event.id).enqueue(ApiCallback2(8, this, event))
    }

    @Subscribe
    fun onEvent(event: CancelMonthlyRequest) {
        apiService.cancelBooking(1, event.id, event.reason).enqueue(ApiCallback2(9, this, event))
    }

    @Subscribe
    fun onEvent(event: IdParamsHolder) {
        // The cast only adjusts the map's static type to what updateBooking declares, and a null
        // params value passes through because the target type is nullable.
        apiService.updateBooking(1, event.id, event.params as MutableMap<String?, String?>?).enqueue(ApiCallback2(10, this, event))
    }

    @Subscribe
    fun onEvent(event: AddToWalletEvent) {
        apiService.getGoogleSignedPass(1, event.id).enqueue(ApiCallback2(11, this, event))
    }

    @Subscribe
    fun onEvent(event: LocalSummaryHolder) {
        apiService.getLocalSummary(1, event.label).enqueue(ApiCallback2(12, this, event))
    }

    @Subscribe
    fun onEvent(event: EventToken) {
        apiService.getLocalTypes(1).enqueue(ApiCallback2(13, this, event))
    }

    /**
     * Tag 29 sits outside the 0 to 13 range the ApiCallback2 handlers use.
     */
    @Subscribe
    fun onEvent(event: BookingCallback) {
        // This reply goes to MultiCallback2 with tag 29 instead of a TripCallback, so changing its
        // handling means changing that class.
        // OrderFlow is a callback of Any?; the reply's body is read as a BookingLocal there.
        @Suppress("UNCHECKED_CAST")
        apiService.createLocal(1, event.request).enqueue(MultiCallback2(29, this, event) as retrofit2.Callback<BookingLocal>)
    }

    @Subscribe
    fun onEvent(event: LocalSearchFlow) {
        // Local search starts the tag sequence at 0, and the booking order steps that follow take
        // 1 through 4.
        apiService.searchLocals(1, event.request).enqueue(ApiCallback2(0, this, event))
    }

    @Subscribe
    fun onEvent(event: BookingCheckoutFlow) {
        apiService.getPreCheckout(1, event.request).enqueue(ApiCallback2(1, this, event))
    }

    @Subscribe
    fun onEvent(event: ProgressFractionState) {
        // Unlike the other calls in this class, createOrder's result is forced non-null with !!,
        // so a null Call throws here.
        apiService.createOrder(1, event.request)!!.enqueue(ApiCallback2(2, this, event))
    }

    @Subscribe
    fun onEvent(event: BookingOrderEvent) {
        apiService.getOrder(1, event.id).enqueue(ApiCallback2(3, this, event))
    }

    @Subscribe
    fun onEvent(event: PrebookingOrderCancelHolder) {
        apiService.deleteOrder(1, event.value).enqueue(ApiCallback2(4, this, event))
    }
}
