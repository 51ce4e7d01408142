/*
 * Fieldless event that passes its sender and caller-chosen status straight to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class EmptyEvent3 extends BaseEvent {
    
    public EmptyEvent3(Object sender, int status) {
        super(sender, status);
    }
    
}
