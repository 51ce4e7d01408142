package app.events;

import base.BaseEvent;
import java.util.List;

/**
 * Raw List of items from an BusinessCardRequest source, posted with priority 6.
 */
public final class ItemsLoadedEvent extends BaseEvent {
    public final List items;
    public ItemsLoadedEvent(BusinessCardRequest source, List items) {
        super(source, 6);
        this.items = items;
    }
}
