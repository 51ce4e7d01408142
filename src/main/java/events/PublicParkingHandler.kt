package events

import api.PublicParkingApi
import app.events.PublicParkingLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Stand-in: holder of the public parking service and the bus its results go to. No request of the
 * public parking service is posted in this tree (the public parking login goes through AuthApi), but
 * App registers this handler on the bus, and the bus refuses a subscriber without a @Subscribe method;
 * so it listens to the login reply, which it leaves to the screens. Both [api] and [eventBus] are set by App.
 */
class PublicParkingHandler {

    lateinit var api: PublicParkingApi
    lateinit var eventBus: EventBus

    @Subscribe
    fun onEvent(event: PublicParkingLoginEvent) {
    }
}
