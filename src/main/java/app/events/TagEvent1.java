package app.events;

import base.BaseEvent;

/**
 * Has no payload; only the sender and the status matter.
 */
public final class TagEvent1 extends BaseEvent {
    
    public TagEvent1(Object sender, int status) {
        super(sender, status);
    }
    
}
