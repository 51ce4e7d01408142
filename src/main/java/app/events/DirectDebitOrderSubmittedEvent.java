/*
 * Payload-free event forwarding sender and caller-given status to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class DirectDebitOrderSubmittedEvent extends BaseEvent {
    
    public DirectDebitOrderSubmittedEvent(Object sender, int status) {
        super(sender, status);
    }
    
}
