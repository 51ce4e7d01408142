package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for ticket calls; all state is held by BaseFailure.
 */
public final class TicketFailure2 extends BaseFailure {
    public TicketFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
