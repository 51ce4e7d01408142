/*
 * Receives maintenance request events from EventBus and turns each into a Retrofit call on
 * itemService. The call is enqueued with a ResultCallback that gets a distinct number from 24 to
 * 29, this holder and the triggering event. itemService must be assigned before the first event
 * arrives, or the handler throws UninitializedPropertyAccessException; eventBus is never read in
 * this class.
 */
package app.events

import api.MaintenanceApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MaintenanceCallbackHolder {

    lateinit var itemService: MaintenanceApi
    lateinit var eventBus: EventBus

    /**
     * No threadMode is given, so EventBus runs this on the posting thread. enqueue returns at once
     * and the response arrives later.
     */
    @Subscribe
    fun onEvent(event: PlaceholderMarker) {
        val resultingCall = itemService.getItems()
        resultingCall.enqueue(
            ResultCallback(24, this, event),
        )
    }

    @Subscribe
    fun onEvent(event: MaintenanceTimelineHolder) {
        val resultingCall = itemService.getMaintenanceTimeline(event.value)
        resultingCall.enqueue(
            ResultCallback(25, this, event),
        )
    }

    @Subscribe
    fun onEvent(event: MaintenanceRequestHolder) {
        val resultingCall = itemService.updateMaintenanceTimeline(event.plate, event.request)
        resultingCall.enqueue(
            ResultCallback(26, this, event),
        )
    }

    @Subscribe
    fun onEvent(event: MaintenanceAlertHolder) {
        val resultingCall = itemService.updateMaintenanceAlert(event.plate, event.request)
        resultingCall.enqueue(
            ResultCallback(27, this, event),
        )
    }

    @Subscribe
    fun onEvent(event: MaintenanceSource) {
        val resultingCall = itemService.getMaintenanceItem(event.plate, event.itemId)
        resultingCall.enqueue(
            ResultCallback(28, this, event),
        )
    }

    @Subscribe
    fun onEvent(event: NameValueHolder) {
        // The event's name and value are passed in that order as the two arguments of
        // deleteMaintenanceItem.
        val resultingCall = itemService.deleteMaintenanceItem(event.name, event.value)
        resultingCall.enqueue(
            ResultCallback(29, this, event),
        )
    }
}
