package app.events;

import base.BaseEvent;
import java.util.List;

/**
 * Success event posted by ResponseCallback4 with the items of the reply; the request is kept as the source and the result code is always 6.
 */
public final class InsuranceItemsEvent extends BaseEvent {
    public final List items;

    public InsuranceItemsEvent(Object request, List items) {
        super(request, 6);
        this.items = items;
    }
}
