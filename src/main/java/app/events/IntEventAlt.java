/*
 * Same as IntEvent: source and caller-chosen result code are passed to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class IntEventAlt extends BaseEvent {
    public IntEventAlt(Object src, int result) {
            super(src, result);
        }
}
