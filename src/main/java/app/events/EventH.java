package app.events;

import base.BaseEvent;

/**
 * Event with no payload beyond source and the caller-chosen kind.
 */
public final class EventH extends BaseEvent {
    public EventH(Object source, int kind) {
        super(source, kind);
    }
}
