/*
 * Receives request events from an EventBus and turns each one into a single API call, enqueued
 * with a callback that holds a number, this handler and the original event. Delivery depends on
 * the parameter type of each @Subscribe method, and each event class appears in exactly one method
 * here. The handler keeps no state beyond the two injected references, which must both be assigned
 * before any event arrives.
 */
package app.events

import api.MonthlyParkingApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

// Forwards each request event to the API; the number given to the callback selects how its response is handled.
class EventRequestHandler {
    /**
     * Must be assigned from outside; because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException instead of giving null.
     */
    lateinit var eventBus: EventBus
    /**
     * Every handler calls through this reference, so it has to be set before the first event is
     * posted to this subscriber.
     */
    lateinit var api: MonthlyParkingApi

    /**
     * The numbers run from 16 to 24 for the first nine handlers and from 6 to 15 for the rest. All
     * 19 are distinct, so a new handler needs a value that is not already taken.
     */
    @Subscribe
    fun onEvent(event: CredentialsLoadRequest) {
        // The event itself goes into the callback next to the number, so the callback holds both
        // the request and the handler that sent it.
        api.getCredentials().enqueue(ApiCallback(16, this, event))
    }

    @Subscribe
    fun onEvent(event: CredentialDetailsHolder) {
        api.getContractDetails(event.value).enqueue(
            ApiCallback(
                17,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: CancellationHolder) {
        // No checks run here; orderId and reason go to the API as the holder carries them.
        api.cancelContract(event.orderId, event.reason).enqueue(
            ApiCallback(
                18,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: PaymentRequest) {
        // The id and the timestamp are passed straight through, in that order.
        api.getPaymentHistory(event.id, event.timestamp).enqueue(
            ApiCallback(
                19,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: CancellationReasonsRequest) {
        api.getCancellationReasons().enqueue(
            ApiCallback(
                20,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: BillingDayHolder) {
        // timestamp comes first and day second, which matches the order of the API method's
        // parameters.
        api.updateContractBillingDay(event.timestamp, event.day).enqueue(
            ApiCallback(
                21,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: LongListHolder) {
        // items is cast to the vehicle list type the API takes; generic types are erased, so only
        // the List part is checked when the cast runs.
        api.updateContractVehicles(event.id, event.items as List<br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle>).enqueue(
            ApiCallback(
                22,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: StringMapHolder) {
        // The cast checks only that map is a Map; its key and value types are not checked at that
        // point.
        api.updateContractPaymentType(event.key, event.map as MutableMap<String, String>).enqueue(
            ApiCallback(
                23,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: BusinessCardBodyBox) {
        api.searchGarages(event.body).enqueue(
            ApiCallback(
                24,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: GarageParkingPlansRequest) {
        // Only count is sent. From this handler on, the numbering starts again at 6.
        api.getGarageParkingPlans(event.count).enqueue(
            ApiCallback(
                6,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: BillingFirstHolder) {
        api.requestFirstBilling(event.request).enqueue(
            ApiCallback(
                7,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: MigrateBillingHolder) {
        api.submitMigrateBilling(event.request).enqueue(
            ApiCallback(
                8,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: MigrateSummaryHolder) {
        api.submitMigrateSummary(event.request).enqueue(
            ApiCallback(
                9,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: MigrationRequestHolder) {
        api.confirmMigration(event.request).enqueue(
            ApiCallback(
                10,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: CepRequest) {
        // cep is sent unchanged, with no formatting applied in this method.
        api.getAddressByCep(event.cep).enqueue(
            ApiCallback(
                11,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: PreCheckoutHolder) {
        api.createMonthlyPreCheckout(event.checkoutRequest).enqueue(
            ApiCallback(
                12,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: MonthlyParkingOrderRequestWrapper) {
        api.createMonthlyParkingOrder(event.request).enqueue(
            ApiCallback(
                13,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: MonthlyParkingOrderHolder) {
        api.getMonthlyParkingOrder(event.value).enqueue(
            ApiCallback(
                14,
                this,
                event
            )
        )
    }

    @Subscribe
    fun onEvent(event: DeleteMonthlyParkingOrderRequest) {
        // Delete uses 15, the number just before the 16 of the first handler, which completes the
        // range from 6 to 24.
        api.deleteMonthlyParkingOrder(event.id).enqueue(
            ApiCallback(
                15,
                this,
                event
            )
        )
    }
}
