/*
 * Turns fine appeal request events from the EventBus into FineAppealApi calls. Each @Subscribe
 * method picks the API method by the event's type, passes it that event's fields and enqueues the
 * call with a ResponseCallback4 holding a number from 12 to 20 that differs per event type, this
 * handler, false and the event itself. The api field is lateinit, so it must be assigned before
 * any event is delivered, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.events

import api.FineAppealApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FineAppealEventHandler {
    lateinit var eventBus: EventBus
    lateinit var api: FineAppealApi

    @Subscribe fun onEvent(event: FineAppealCreateHolder) {
        // The !! throws NullPointerException if the API method returns null, so the call is never
        // enqueued.
        api.createFineAppeal(event.body)!!.enqueue(ResponseCallback4(12, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealDashboardHolder) {
        api.getFineAppealHome().enqueue(ResponseCallback4(13, this, false, event))
    }
    @Subscribe fun onEvent(event: IdAndStringHolder) {
        api.getFineAppealItem(event.id, null, event.text)!!.enqueue(ResponseCallback4(14, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealPdfHolder) {
        api.deleteFineAppealItem(event.value)!!.enqueue(ResponseCallback4(15, this, false, event))
    }
    @Subscribe fun onEvent(event: AccountRef) {
        api.downloadFineAppealItem(event.accountId, event.accountName)!!.enqueue(ResponseCallback4(16, this, false, event))
    }
    @Subscribe fun onEvent(event: ParamsHolder) {
        // The cast throws ClassCastException if params holds a map that is not a HashMap.
        api.shareFineAppealItem(event.value, event.params as HashMap<String, String>)!!.enqueue(ResponseCallback4(17, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealHolder) {
        api.createFineAppealOrder(event.body)!!.enqueue(ResponseCallback4(18, this, false, event))
    }
    @Subscribe fun onEvent(event: OrderListHolder) {
        api.getFineAppealOrder(event.value)!!.enqueue(ResponseCallback4(19, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealOrderCancelHolder) {
        api.cancelFineAppealOrder(event.value)!!.enqueue(ResponseCallback4(20, this, false, event))
    }
}
