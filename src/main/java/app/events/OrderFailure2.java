package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for order calls; all state is held by BaseFailure.
 */
public final class OrderFailure2 extends BaseFailure {
    public OrderFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
