package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for payment calls; all state is held by BaseFailure.
 */
public final class PaymentFailure2 extends BaseFailure {
    public PaymentFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
