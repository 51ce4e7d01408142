package app.events;

import base.BaseEvent;

/**
 * Reply to a FineAppealOrderCancelHolder request: the fine appeal payment order was cancelled (ResponseCallback4
 * kind 20).
 */
public final class FineAppealOrderCanceledEvent extends BaseEvent {
    public FineAppealOrderCanceledEvent(FineAppealOrderCancelHolder request) {
        super(request, 6);
    }
}
