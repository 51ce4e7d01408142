/*
 * Forwards order events from an EventBus to OrderApi, enqueuing each call with a CallbackHandler
 * that holds a tag from 21 to 25, this handler, false and the event.
 */
package app.events

import api.OrderApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PaymentEventHandler {

    lateinit var paymentService: OrderApi

    lateinit var eventBus: EventBus

    @Subscribe
    fun onEvent(event: OrderProductsHolder) {
        // Only the middle argument comes from the event, while the first and third are passed as
        // null, and the !! throws if no Call comes back.
        paymentService.getOrderProducts(null, event.text, null)!!.enqueue(CallbackHandler(21, this, false, event))
    }

    @Subscribe
    fun onEvent(event: WalletOrderRequestWrapper) {
        paymentService.createOrder(event.request).enqueue(CallbackHandler(22, this, false, event))
    }

    @Subscribe
    fun onEvent(event: OrderFetchHolder) {
        paymentService.getOrder(event.value).enqueue(CallbackHandler(23, this, false, event))
    }

    @Subscribe
    fun onEvent(event: IdRequest) {
        paymentService.deleteOrder(event.id).enqueue(CallbackHandler(24, this, false, event))
    }

    @Subscribe
    fun onEvent(event: IdHolder) {
        paymentService.resendOrderInvoice(event.id).enqueue(CallbackHandler(25, this, false, event))
    }
}
