package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for branch calls; all state is held by BaseFailure.
 */
public final class BranchFailure extends BaseFailure {
    public BranchFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
