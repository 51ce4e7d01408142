package app.events;

import base.BaseEvent;
import java.util.List;

/**
 * Raw List of items from an LocalSearchFlow source, posted with priority 6.
 */
public final class LocalSearchResultEvent extends BaseEvent {
    public final List items;
    public LocalSearchResultEvent(LocalSearchFlow source, List items) {
        super(source, 6);
        this.items = items;
    }
}
