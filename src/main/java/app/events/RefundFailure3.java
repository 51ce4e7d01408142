package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for refund calls; all state is held by BaseFailure.
 */
public final class RefundFailure3 extends BaseFailure {
    public RefundFailure3(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
