package app.events

import org.greenrobot.eventbus.EventBus

/**
 * Owner of the vehicle and car valuation requests answered by ApiCallback2 kinds 14 to 26: the
 * callbacks post their result events on its [eventBus]. VehicleHandler and CarValuationHandler are
 * such owners.
 */
interface ApiHost {
    val eventBus: EventBus
}
