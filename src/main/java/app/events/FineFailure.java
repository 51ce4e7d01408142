package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for fine calls; all state is held by BaseFailure.
 */
public final class FineFailure extends BaseFailure {
    public FineFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
