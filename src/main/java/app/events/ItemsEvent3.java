package app.events;

import java.util.List;

import base.BaseEvent;

/**
 * Event whose item list is assigned after construction, so it is null until set.
 */
public final class ItemsEvent3 extends BaseEvent {

    public List items;

    public ItemsEvent3(Object request, int flags) {
        super(request, flags);
    }
}
