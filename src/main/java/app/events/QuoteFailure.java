package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for quote calls; all state is held by BaseFailure.
 */
public final class QuoteFailure extends BaseFailure {
    public QuoteFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
