package app.events;

import base.BaseEvent;

/** The document and e-mail of the request can be used for a new account. */
public final class ValidateUserSuccessEvent extends BaseEvent {
    public ValidateUserSuccessEvent(ValidateUserRequest request) {
        super(request, 6);
    }
}
