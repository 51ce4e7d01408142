/*
 * BaseEvent carrying nothing beyond the caller-given source and kind.
 */
package app.events;

import base.BaseEvent;

public final class EventG extends BaseEvent {
    public EventG(Object source, int kind) {
        super(source, kind);
    }
}
