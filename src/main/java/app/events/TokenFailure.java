package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Adds no state. All arguments are passed to BaseFailure as given.
 */
public final class TokenFailure extends BaseFailure {

    public TokenFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
