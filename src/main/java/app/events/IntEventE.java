package app.events;

import base.BaseEvent;

/**
 * Event with only a source and result code, both passed straight through.
 */
public final class IntEventE extends BaseEvent {
    public IntEventE(Object src, int result) {
            super(src, result);
        }
}
