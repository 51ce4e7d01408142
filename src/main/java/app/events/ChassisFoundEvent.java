/*
 * Payload-free event forwarding source and caller-chosen result code to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class ChassisFoundEvent extends BaseEvent {
    public ChassisFoundEvent(Object source, int kind) {
        super(source, kind);
    }
}
