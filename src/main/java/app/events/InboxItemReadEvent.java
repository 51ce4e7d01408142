package app.events;

import base.BaseEvent;

/**
 * Reply to an inbox read request (InboxMarkReadRequest): the message was marked as read.
 */
public final class InboxItemReadEvent extends BaseEvent {
    public InboxItemReadEvent(Object request) {
        super(request, 6);
    }

    @Override
    public String toString() {
        return "InboxItemReadEvent(request=" + request + ")";
    }
}
