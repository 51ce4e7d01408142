package app.events;

import base.BaseEvent;

/**
 * Has no payload; the caller chooses both the source and the priority.
 */
public final class EmptyEvent4 extends BaseEvent {
    public EmptyEvent4(Object source, int priority) {
        super(source, priority);
    }
}
