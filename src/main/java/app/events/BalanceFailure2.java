package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for balance calls; all state is held by BaseFailure.
 */
public final class BalanceFailure2 extends BaseFailure {
    public BalanceFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
