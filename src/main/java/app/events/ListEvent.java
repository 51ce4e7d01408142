/*
 * Event carrying a raw List, with a StreetListHolder sender and type 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class ListEvent extends BaseEvent {
    public final List items;

    public ListEvent(StreetListHolder parent, List items) {
        super(parent, 6);
        this.items = items;
    }
}
