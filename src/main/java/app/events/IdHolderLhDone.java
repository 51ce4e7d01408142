package app.events;

import base.BaseEvent;

/**
 * Success event posted by ApiCallback for a request whose reply has no body; it keeps the request as the source and the given result code.
 */
public final class IdHolderLhDone extends BaseEvent {
    public IdHolderLhDone(DeleteMonthlyParkingOrderRequest request, int defaults) {
        super(request, defaults);
    }
}
