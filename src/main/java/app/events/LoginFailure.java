package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * A thin subtype of BaseFailure. All three arguments are forwarded as they are.
 */
public final class LoginFailure extends BaseFailure {

    public LoginFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
