/*
 * BaseEvent subclass with no extra state; both constructor arguments go to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class StopEvent extends BaseEvent {
    public StopEvent(Object obj, int type) {
        super(obj, type);
    }
}
