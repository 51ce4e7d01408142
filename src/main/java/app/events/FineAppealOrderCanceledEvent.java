package app.events;

import base.BaseEvent;

/**
 * Reply to a VehicleHolder2 request: the fine appeal payment order was cancelled (ResponseCallback4
 * kind 20).
 */
public final class FineAppealOrderCanceledEvent extends BaseEvent {
    public FineAppealOrderCanceledEvent(VehicleHolder2 request) {
        super(request, 6);
    }
}
