/*
 * Success event carrying a raw list, with the EventToken as source and fixed code 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class AvailableItemsEvent extends BaseEvent {
    public final List items;

    public AvailableItemsEvent(final EventToken token, final List items) {
        super(token, 6);
        this.items = items;
    }
}
