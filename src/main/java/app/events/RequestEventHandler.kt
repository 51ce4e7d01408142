/*
 * Turns chargeback and payment events from the event bus into asynchronous ChargebackApi calls.
 * EventBus picks the onEvent overload by the posted event's class, and each event class has its
 * own overload here. Each overload reads fields from the event, starts the call and enqueues a
 * callback holding a number, this handler and the event itself. The api and bus fields are
 * lateinit and must be set before any event arrives, or the first access throws
 * UninitializedPropertyAccessException.
 */
package app.events

import api.ChargebackApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RequestEventHandler {
    lateinit var api: ChargebackApi

    lateinit var bus: EventBus

    @Subscribe
    fun onEvent(requestEmpty: ChargebackListRequest) {
        val call = api.getChargebackList()
        // enqueue returns at once; the outcome arrives only through the callback, which is handed
        // this handler and the original request.
        call.enqueue(ResponseCallback2(3, this, false, requestEmpty))
    }

    @Subscribe
    fun onEvent(request: app.events.NameIdPair) {
        val call = api.getChargebackReceipt(request.name, request.id)
        call.enqueue(ResponseCallback2(4, this, false, request))
    }

    @Subscribe
    fun onEvent(request: app.events.ChargebackRequestHolder) {
        val call = api.createChargebackOrder(request.request)
        call.enqueue(ResponseCallback2(5, this, false, request))
    }

    @Subscribe
    fun onEvent(request: app.events.ChargebackOrderHolder) {
        val call = api.getChargebackOrder(request.value)
        call.enqueue(ResponseCallback2(6, this, false, request))
    }

    @Subscribe
    fun onEvent(request: app.events.ChargebackOrderCancelHolder) {
        val call = api.cancelChargebackOrder(request.value)
        call.enqueue(ResponseCallback2(7, this, false, request))
    }

    @Subscribe
    fun onEvent(request: app.events.LongValueHolder) {
        val call = api.resendChargebackInvoice(request.value)
        call.enqueue(ResponseCallback2(8, this, false, request))
    }

    @Subscribe
    fun onEvent(request: app.events.FingerprintRequest) {
        val call = api.getPaymentFingerprint(request.orderId, request.category)
        call.enqueue(ResponseCallback2(9, this, false, request))
    }

    @Subscribe
    fun onEvent(request: app.events.PaymentFingerprintRequest) {
        val call = api.submitFingerprint(request.id, request.fingerprintKey, request.body)
        call.enqueue(ResponseCallback2(10, this, false, request))
    }

    @Subscribe
    fun onEvent(request: app.events.IdTextHolder) {
        val call = api.getPaymentChallenge(request.id, request.text)
        call.enqueue(ResponseCallback2(11, this, false, request))
    }

    @Subscribe
    fun onEvent(request: app.events.TransactionInfo) {
        val call = api.submitPaymentChallenge(request.transactionId, request.label, request.transStatus)
        // The last two subscribers use tags 1 and 2, so in file order the tags run 3 to 11 and
        // then 1 to 2; each of the eleven subscribers here uses a different tag.
        call.enqueue(ResponseCallback2(1, this, false, request))
    }

    @Subscribe
    fun onEvent(request: TimedStringHolder) {
        val call = api.cancelPayment3ds(request.time, request.text, request.enabled)
        call.enqueue(ResponseCallback2(2, this, false, request))
    }
}
