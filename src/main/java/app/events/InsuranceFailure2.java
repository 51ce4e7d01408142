package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for insurance calls; all state is held by BaseFailure.
 */
public final class InsuranceFailure2 extends BaseFailure {
    public InsuranceFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
