package app.events;

import base.BaseEvent;

/**
 * Success event posted by ApiCallback for a request whose reply has no body; it keeps the request as the source and the given result code.
 */
public final class IdHolder2Done extends BaseEvent {
    public IdHolder2Done(StringMapHolder request, int defaults) {
        super(request, defaults);
    }
}
