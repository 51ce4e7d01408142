package app.events;

import base.BaseEvent;

/**
 * Carries no payload; the receiver learns only the source and the kind passed in.
 */
public final class EmptyEvent extends BaseEvent {
    public EmptyEvent(Object source, int kind) {
        super(source, kind);
    }
}
