package events;

import base.BaseEvent;

/** The tag order's delivery was changed as a TollTagRequest asked. */
public final class TollTagEvent extends BaseEvent {
    public TollTagEvent(TollTagRequest request) {
        super(request, 6);
    }
}
