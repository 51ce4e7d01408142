package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for invoice calls; all state is held by BaseFailure.
 */
public final class InvoiceFailure extends BaseFailure {
    public InvoiceFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
