package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for feed calls; all state is held by BaseFailure.
 */
public final class FeedFailure extends BaseFailure {
    public FeedFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
