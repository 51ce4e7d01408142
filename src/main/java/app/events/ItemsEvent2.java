/*
 * Event carrying a raw List of items from a source of any type, with the kind fixed at 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class ItemsEvent2 extends BaseEvent {
    public final List items;

    public ItemsEvent2(Object source, List items) {
        super(source, 6);
        this.items = items;
    }
}
