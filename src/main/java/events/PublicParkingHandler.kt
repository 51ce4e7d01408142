package events

import api.PublicParkingApi
import org.greenrobot.eventbus.EventBus

/**
 * Holder of the public parking service and the bus its results go to. No request of the public
 * parking service is posted in this tree, so it subscribes to none yet. Both [api] and [eventBus]
 * are set by App.
 */
class PublicParkingHandler {

    lateinit var api: PublicParkingApi
    lateinit var eventBus: EventBus
}
