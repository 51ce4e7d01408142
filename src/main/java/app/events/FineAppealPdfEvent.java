package app.events;

import base.BaseEvent;

/**
 * Success event posted by ResponseCallback4 for a request whose reply has no body; it keeps the request as the source and the given result code.
 */
public final class FineAppealPdfEvent extends BaseEvent {
    public FineAppealPdfEvent(Object request, int defaults) {
        super(request, defaults);
    }
}
