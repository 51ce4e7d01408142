/*
 * Event with a mutable raw items list that the constructor leaves null.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class ItemListLoad extends BaseEvent {
    public List items;

    public ItemListLoad(Object holder, int requirement) {
        super(holder, requirement);
    }
}
