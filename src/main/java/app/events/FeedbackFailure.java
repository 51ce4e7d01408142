package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * A type-only failure. Source, result and cause are passed through unchanged.
 */
public final class FeedbackFailure extends BaseFailure {

    public FeedbackFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
