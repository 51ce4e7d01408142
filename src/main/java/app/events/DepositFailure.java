package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for deposit calls; all state is held by BaseFailure.
 */
public final class DepositFailure extends BaseFailure {
    public DepositFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
