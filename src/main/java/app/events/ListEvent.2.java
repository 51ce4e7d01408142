package app.events;

import base.BaseEvent;

import java.util.List;

/**
 * Mutable list that is assigned after construction and may be null.
 */
public final class ListEvent extends BaseEvent {
    
    public List items;
    
    public ListEvent(Object sender, int status) {
        super(sender, status);
    }
    
}
