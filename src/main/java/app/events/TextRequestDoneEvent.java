package app.events;

import base.BaseEvent;

/**
 * The quote cancel request (TextRequest) succeeded; it carries no body.
 */
public final class TextRequestDoneEvent extends BaseEvent {

    public TextRequestDoneEvent(Object request) {
        super(request, 0);
    }
}
