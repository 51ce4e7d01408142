package app.events;

import base.BaseEvent;

/**
 * Has no payload; only the sender and the status matter.
 */
public final class EmptyEvent4 extends BaseEvent {
    
    public EmptyEvent4(Object sender, int status) {
        super(sender, status);
    }
    
}
