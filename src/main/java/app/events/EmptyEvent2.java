package app.events;

import base.BaseEvent;

/**
 * Has no payload; only the sender and the status matter.
 */
public final class EmptyEvent2 extends BaseEvent {
    
    public EmptyEvent2(Object sender, int status) {
        super(sender, status);
    }
    
}
