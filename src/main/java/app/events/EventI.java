package app.events;

import base.BaseEvent;

/**
 * Event with no payload beyond source and the caller-chosen kind.
 */
public final class EventI extends BaseEvent {
    public EventI(Object source, int kind) {
        super(source, kind);
    }
}
