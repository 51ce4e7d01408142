package app.events;

import base.BaseEvent;
import java.util.List;

/**
 * Raw List of items from an ItemsFlow2 source, posted with priority 6.
 */
public final class ItemsEvent22 extends BaseEvent {
    public final List items;
    public ItemsEvent22(ItemsFlow2 source, List items) {
        super(source, 6);
        this.items = items;
    }
}
