package events

import api.CorporateOrderApi
import app.events.ApiCallback2
import app.events.BusHost
import app.events.CorporateRef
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
}
