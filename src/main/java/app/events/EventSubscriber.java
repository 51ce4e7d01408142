package app.events;

import api.TrafficRestrictionApi;
import messagebus.EventHandler;
import messagebus.MessageBus;

/**
 * Turns NameHolder and TextPair messages on the bus into traffic restriction API calls.
 */
public final class EventSubscriber {

    public final TrafficRestrictionApi api;
    public final MessageBus bus;

    public EventSubscriber(final TrafficRestrictionApi api, final MessageBus bus) {
        this.api = api;
        this.bus = bus;
        // The fields are assigned before registering, so a handler invoked during registration
        // never sees a null api or bus.
        bus.register(this);
    }

    @EventHandler
    public void onEvent(final NameHolder event) {
        // The call is enqueued asynchronously. Tag 24 and the event go to the callback so its
        // reply can be matched.
        api.getTodayRestriction(event.name).enqueue(new ResponseCallback3(24, this, event));
    }

    @EventHandler
    public void onEvent(final TextPair event) {
        // Uses tag 25 so the callback can tell this reply apart from the restriction request.
        api.getTrafficSuspensions(event.label, event.text)
            .enqueue(new ResponseCallback3(25, this, event));
    }

}
