package app.events;

import base.BaseEvent;
import java.util.List;

/**
 * Success event posted by ApiCallback with the items of the reply; the request is kept as the source and the result code is always 6.
 */
public final class ItemsLoaded extends BaseEvent {
    public final List items;

    public ItemsLoaded(CancellationReasonsRequest request, List items) {
        super(request, 6);
        this.items = items;
    }
}
