package app.events;

import base.BaseEvent;

/**
 * Posted sticky when the charge request (ResponseCallback kind 7) answers 200; the body is not
 * read, so it carries only the request and the result code.
 */
public final class LongHolderEvent extends BaseEvent {
    public LongHolderEvent(LongHolder request, int value) {
        super(request, value);
    }
}
