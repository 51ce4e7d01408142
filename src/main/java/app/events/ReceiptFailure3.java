package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for receipt calls; all state is held by BaseFailure.
 */
public final class ReceiptFailure3 extends BaseFailure {
    public ReceiptFailure3(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
