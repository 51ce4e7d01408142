package events

import api.CarValuationApi
import app.events.ApiCallback2
import app.events.ApiHost
import app.events.VehiclePriceBodyWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Turns car valuation requests into CarValuationApi calls; the price of a vehicle comes back as a
 * VehicleBrandModelEvent (ApiCallback2 kind 18) on [eventBus]. The handler registers itself.
 */
class CarValuationHandler(@JvmField val api: CarValuationApi, override val eventBus: EventBus) : ApiHost {

    init {
        eventBus.register(this)
    }

    @Subscribe
    fun onEvent(event: VehiclePriceBodyWrapper) {
        api.getVehiclePrice(event.body).enqueue(ApiCallback2(18, event, this))
    }
}
