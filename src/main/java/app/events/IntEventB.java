package app.events;

import base.BaseEvent;

/**
 * Event with only a source and result code, both passed straight through.
 */
public final class IntEventB extends BaseEvent {
    public IntEventB(Object src, int result) {
            super(src, result);
        }
}
