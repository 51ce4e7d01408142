package app.events;

import base.BaseEvent;

/**
 * Success event posted by CallbackHandler for a request whose reply has no body; it keeps the request as the source and the given result code.
 */
public final class IdResponseEvent extends BaseEvent {
    public IdResponseEvent(IdRequest request, int defaults) {
        super(request, defaults);
    }
}
