/*
 * Listens on an EventBus for micro-insurance request events and starts the matching
 * MicroInsuranceOrderApi call for each. Every call is handed an ApiCallback with a kind from 0 to
 * 5 and this handler as owner, so the result returns as an event on bus.
 */
package app.events

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import api.MicroInsuranceOrderApi

class NetworkEventHandler {
    /**
     * Both api and bus must be assigned before any event arrives; reading either while unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var api: MicroInsuranceOrderApi
    lateinit var bus: EventBus

    @Subscribe
    fun onEvent(event: MicroInsuranceDashboardRequest) {
        api.getDashboard(event.value).enqueue(ApiCallback(0, this, event))
    }

    @Subscribe
    fun onEvent(event: PaymentConfirmRequest) {
        api.prepareOrder(event.first, event.second, event.third, event.fourth).enqueue(ApiCallback(1, this, event))
    }

    @Subscribe
    fun onEvent(eventMake: MicroInsuranceHolder) {
        api.createOrder(eventMake.body, eventMake.token).enqueue(ApiCallback(2, this, eventMake))
    }

    @Subscribe
    fun onEvent(event: MicroInsuranceOrderHolder) {
        api.getOrder(event.value).enqueue(ApiCallback(3, this, event))
    }

    @Subscribe
    fun onEvent(event: MicroInsuranceOrderCancelHolder) {
        api.deleteOrder(event.value).enqueue(ApiCallback(4, this, event))
    }

    @Subscribe
    fun onEvent(event: ParamMap) {
        api.updateUser(event.params as MutableMap<String, String>).enqueue(ApiCallback(5, this, event))
    }
}
