package app.events;

import base.BaseEvent;

/**
 * Transmission form answers were accepted with 202 (InsurerFormAnswersWrapper); no body.
 */
public final class InsurerFormAcceptedEvent extends BaseEvent {

    public InsurerFormAcceptedEvent(Object request) {
        super(request, 0);
    }
}
