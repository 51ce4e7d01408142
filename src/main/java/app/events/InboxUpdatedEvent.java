package app.events;

import base.BaseEvent;

/**
 * Reply to an InboxReceiveRequest: the server confirmed the receipt of the inbox messages.
 */
public final class InboxUpdatedEvent extends BaseEvent {
    public InboxUpdatedEvent(Object request) {
        super(request, 6);
    }
}
