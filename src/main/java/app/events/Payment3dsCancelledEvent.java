/*
 * BaseEvent whose source and int code are both supplied by the caller.
 */
package app.events;

import base.BaseEvent;

public final class Payment3dsCancelledEvent extends BaseEvent {
    public Payment3dsCancelledEvent(Object source, int kind) {
        super(source, kind);
    }
}
