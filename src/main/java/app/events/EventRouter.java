/*
 * Turns three request events from the EventBus into enqueued ApiService calls; each handler passes
 * ApiCallback3 a distinct number (10, 11 or 12), this router, false and the originating event.
 */
package app.events;

import api.ApiService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.util.HashMap;

public final class EventRouter {

    public final ApiService api;
    public final EventBus bus;

    public EventRouter(ApiService api, EventBus bus) {
        this.api = api;
        this.bus = bus;
        // Subscribes the handlers below to the bus.
        bus.register(this);
    }

    @Subscribe
    public void onEvent(StringHolderAlt event) {
        api.fetch(event.value).enqueue(new ApiCallback3(10, this, false, event));
    }

    @Subscribe
    public void onEvent(InboxMarkReadRequest event) {
        HashMap<String, String> params = new HashMap<>();
        // The event's second value is sent under the readType key, while its first value goes as
        // markRead's first argument.
        params.put("readType", event.second);
        api.markRead(event.first, params).enqueue(new ApiCallback3(11, this, false, event));
    }

    @Subscribe
    public void onEvent(InboxReceiveRequest event) {
        api.receive(event.receiveBody).enqueue(new ApiCallback3(12, this, false, event));
    }

}
