/*
 * Event with a public, non-final raw List field left unset by the constructor.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class ListEvent2 extends BaseEvent {
    
    public List items;
    
    public ListEvent2(Object sender, int status) {
        super(sender, status);
    }
    
}
