package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for cancel calls; all state is held by BaseFailure.
 */
public final class CancelFailure2 extends BaseFailure {
    public CancelFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
