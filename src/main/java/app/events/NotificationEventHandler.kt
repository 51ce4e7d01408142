/*
 * Maps parking-access events from an EventBus onto ParkingAccessApi requests, one call per event
 * type. Every working subscriber enqueues a ResponseCallback built from this handler, the event
 * and a number from 9 to 14 that no other request here shares, so replies can be told apart.
 * messageService is lateinit and must be assigned before any event is delivered.
 */
package app.events

import api.ParkingAccessApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NotificationEventHandler {

    lateinit var messageService: ParkingAccessApi

    lateinit var eventBus: EventBus

    @Subscribe
    fun onEvent(event: ParkingAccessDashboardRequest) {
        messageService.getParkingAccessDashboard().enqueue(ResponseCallback(this, event, 13))
    }

    // This event is not handled; it always fails.
    @Subscribe
    fun onEvent(event: NotificationSendEvent) {
        throw NullPointerException()
    }

    @Subscribe
    fun onEvent(event: ParkingPreCheckoutRequest) {
        messageService.createParkingAccessPreCheckout(event.request).enqueue(ResponseCallback(this, event, 9))
    }

    @Subscribe
    fun onEvent(event: ParkingAccessOrderRequestWrapper) {
        messageService.createParkingAccessOrder(event.request).enqueue(ResponseCallback(this, event, 10))
    }

    @Subscribe
    fun onEvent(event: ParkingAccessOrderStatusHolder) {
        messageService.getParkingAccessOrder(event.value).enqueue(ResponseCallback(this, event, 11))
    }

    @Subscribe
    fun onEvent(event: LongHolderAlt) {
        messageService.deleteParkingAccessOrder(event.id).enqueue(ResponseCallback(this, event, 12))
    }

    @Subscribe
    fun onEvent(event: CountHolder) {
        // event.count is handed straight to the statement request, with no bounds applied here, so
        // zero or negative values reach the API unchanged.
        messageService.getParkingAccessStatement(event.count).enqueue(ResponseCallback(this, event, 14))
    }

    // This event is not handled; it always fails.
    @Subscribe
    fun onEvent(event: NotificationDismissEvent) {
        throw NullPointerException()
    }
}
