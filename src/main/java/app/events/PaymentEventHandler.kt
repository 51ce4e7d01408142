package app.events

import api.OrderApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Every callback here gets false as its third argument and a tag from 21 to 25, one per request.
 */
class PaymentEventHandler {

    lateinit var paymentService: OrderApi

    lateinit var eventBus: EventBus

    @Subscribe
    fun onEvent(event: PaymentCardEvent) {
        // The first and third arguments are passed as null; only the id comes from the event.
        paymentService.getOrderProducts(null, event.id, null).enqueue(PaymentCallback(21, this, false, event))
    }

    @Subscribe
    fun onEvent(event: PaymentRefundEvent) {
        paymentService.createOrder(event.request).enqueue(PaymentCallback(22, this, false, event))
    }

    @Subscribe
    fun onEvent(event: PaymentHistoryEvent) {
        paymentService.getOrder(event.id).enqueue(PaymentCallback(23, this, false, event))
    }

    @Subscribe
    fun onEvent(event: PaymentMethodEvent) {
        paymentService.deleteOrder(event.id).enqueue(PaymentCallback(24, this, false, event))
    }

    @Subscribe
    fun onEvent(event: PaymentInvoiceEvent) {
        paymentService.resendOrderInvoice(event.id).enqueue(PaymentCallback(25, this, false, event))
    }
}
