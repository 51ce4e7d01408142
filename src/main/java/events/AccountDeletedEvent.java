package events;

import base.BaseEvent;

/**
 * Success of an account-deletion request; carries no payload, only the request it answers and
 * the status.
 */
public final class AccountDeletedEvent extends BaseEvent {

    public AccountDeletedEvent(Object request, int status) {
        super(request, status);
    }
}
