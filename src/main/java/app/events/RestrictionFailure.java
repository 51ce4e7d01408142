package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * A type-only failure. Source, result and cause go to BaseFailure unchanged.
 */
public final class RestrictionFailure extends BaseFailure {

    public RestrictionFailure(final Object eventSource, final EventResult eventResult,
        final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
