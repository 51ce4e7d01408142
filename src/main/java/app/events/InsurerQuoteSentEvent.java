package app.events;

import base.BaseEvent;

/**
 * Quote form answers were accepted (InsurerQuoteBodyHolder); it carries no body.
 */
public final class InsurerQuoteSentEvent extends BaseEvent {

    public InsurerQuoteSentEvent(Object request) {
        super(request, 0);
    }
}
