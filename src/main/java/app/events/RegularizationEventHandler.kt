/*
 * Subscribes on an EventBus to the regularization request objects and turns each into an
 * asynchronous RegularizationApi call. Each call is enqueued with a ResponseCallback2 that
 * receives a kind number from 12 to 15 and the request itself, so the reply can be tied back to
 * its request. The api field is lateinit and must be assigned before any request event is
 * delivered.
 */
package app.events

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import api.RegularizationApi

class RegularizationEventHandler {
    lateinit var api: RegularizationApi
    lateinit var bus: EventBus

    @Subscribe
    fun onEvent(event: RequestBase) {
        throw NullPointerException()
    }

    @Subscribe
    fun onEvent(event: RegularizationSource) {
        // Kind 12: the RegularizationSource string goes to getRegularizations, and the request
        // object rides along in the callback.
        api.getRegularizations(event.value).enqueue(ResponseCallback2(12, this, false, event))
    }

    @Subscribe
    fun onEvent(event: RegularizationRequest) {
        api.createRegularizationOrder(event.request).enqueue(ResponseCallback2(13, this, false, event))
    }

    @Subscribe
    fun onEvent(event: RegularizationOrderIdHolder) {
        api.getRegularizationOrder(event.id).enqueue(ResponseCallback2(14, this, false, event))
    }

    @Subscribe
    fun onEvent(event: RegularizationOrderCancelHolder) {
        api.deleteRegularizationOrder(event.timestamp).enqueue(ResponseCallback2(15, this, false, event))
    }
}
