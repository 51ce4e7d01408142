package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * A type-only failure. All arguments are forwarded to BaseFailure unchanged.
 */
public final class SignupFailure extends BaseFailure {

    public SignupFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
