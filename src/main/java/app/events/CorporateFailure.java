package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * A type-only failure. All three arguments are forwarded to BaseFailure.
 */
public final class CorporateFailure extends BaseFailure {

    public CorporateFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
