package events

import api.CorporateOrderApi
import app.events.ApiCallback2
import app.events.BusHost
import app.events.CorporateRef
import app.events.OrderContext
import app.events.OrderRequestHolder
import app.events.PaymentContext
import app.events.ResponseCallback4
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Turns corporate order requests into CorporateOrderApi calls. A CorporateRef orders the corporate
 * body with the payment type in its first value (for example "bankslip"); the created order is
 * saved and posted sticky by ApiCallback2. Both [api] and [eventBus] must be set before the handler
 * is registered.
 */
class CorporateHandler : BusHost {

    lateinit var api: CorporateOrderApi
    override lateinit var eventBus: EventBus

    @Subscribe
    fun onEvent(event: ProductListRequestEvent) {
        api.getCorporateProducts().enqueue(ApiCallback2(28, event, this))
    }

    @Subscribe
    fun onEvent(event: CorporateRef) {
        api.createCorporateOrder(event.documentNumber, event.corporateBody).enqueue(ApiCallback2(29, event, this))
    }

    /** Owner of ResponseCallback4 kinds 0 and 1, which post their results on its bus. */
    private val owner: OrderRequestHolder by lazy { OrderRequestHolder(eventBus) }

    /** Cancels corporate order [PaymentContext.id]; the reply is a sticky ResumeEvent or CorporateOrderCancelFailure (kind 0). */
    @Subscribe
    fun onEvent(event: PaymentContext) {
        api.cancelOrder(event.id).enqueue(ResponseCallback4(0, owner, event))
    }

    /** Loads pending corporate order [OrderContext.id]; the reply is a sticky PendingOrderEvent or PendingOrderFailure (kind 1). */
    @Subscribe
    fun onEvent(event: OrderContext) {
        api.getOrder(event.id).enqueue(ResponseCallback4(1, owner, event))
    }
}
