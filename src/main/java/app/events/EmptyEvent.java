/*
 * Event with no fields of its own; sender and status go to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class EmptyEvent extends BaseEvent {
    
    public EmptyEvent(Object sender, int status) {
        super(sender, status);
    }
    
}
