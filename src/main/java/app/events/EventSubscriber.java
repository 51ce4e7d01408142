/*
 * Turns EventBus messages into TrafficRestrictionApi calls: a NameHolder starts
 * getTodayRestriction, a TextPair starts getTrafficSuspensions, each enqueued asynchronously with
 * a ResponseCallback3 tagged 24 or 25.
 */
package app.events;

import api.TrafficRestrictionApi;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public final class EventSubscriber {

    public final TrafficRestrictionApi api;
    public final EventBus bus;

    public EventSubscriber(final TrafficRestrictionApi api, final EventBus bus) {
        this.api = api;
        this.bus = bus;
        // Registering last means api and bus are already assigned when the bus can first deliver
        // an event.
        bus.register(this);
    }

    @Subscribe
    public void onEvent(final NameHolder event) {
        api.getTodayRestriction(event.name).enqueue(new ResponseCallback3(24, this, event));
    }

    @Subscribe
    public void onEvent(final TextPair event) {
        api.getTrafficSuspensions(event.label, event.text)
            .enqueue(new ResponseCallback3(25, this, event));
    }

}
