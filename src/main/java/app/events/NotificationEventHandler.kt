package app.events

import api.ParkingAccessApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each request is paired with a NotificationCallback whose last argument is the tag that selects
 * how the reply is handled.
 */
class NotificationEventHandler {

    /**
     * Must be assigned before any event arrives, or the handler throws on the uninitialized
     * property.
     */
    lateinit var messageService: ParkingAccessApi

    lateinit var eventBus: EventBus

    @Subscribe
    fun onEvent(event: NotificationListEvent) {
        // The tags used here are 9 to 14, one per request, so the dashboard reply is told apart by
        // 13.
        messageService.getParkingAccessDashboard().enqueue(NotificationCallback(this, event, 13))
    }

    // This event is not handled; it always fails.
    @Subscribe
    fun onEvent(event: NotificationSendEvent) {
        throw NullPointerException()
    }

    @Subscribe
    fun onEvent(event: NotificationReadEvent) {
        messageService.createParkingAccessPreCheckout(event.request).enqueue(NotificationCallback(this, event, 9))
    }

    @Subscribe
    fun onEvent(event: NotificationDeleteEvent) {
        messageService.createParkingAccessOrder(event.request).enqueue(NotificationCallback(this, event, 10))
    }

    @Subscribe
    fun onEvent(event: NotificationSettingsEvent) {
        messageService.getParkingAccessOrder(event.id).enqueue(NotificationCallback(this, event, 11))
    }

    @Subscribe
    fun onEvent(event: NotificationCountEvent) {
        messageService.deleteParkingAccessOrder(event.id).enqueue(NotificationCallback(this, event, 12))
    }

    @Subscribe
    fun onEvent(event: NotificationMarkEvent) {
        messageService.getParkingAccessStatement(event.request).enqueue(NotificationCallback(this, event, 14))
    }

    // This event is not handled; it always fails.
    @Subscribe
    fun onEvent(event: NotificationDismissEvent) {
        throw NullPointerException()
    }
}
