package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * A type-only failure. All three arguments are forwarded to BaseFailure unchanged.
 */
public final class InsurerFailure extends BaseFailure {

    public InsurerFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
