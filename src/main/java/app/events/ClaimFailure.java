package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for claim calls; all state is held by BaseFailure.
 */
public final class ClaimFailure extends BaseFailure {
    public ClaimFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
