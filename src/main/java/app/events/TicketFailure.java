package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Forwards its three arguments unchanged to BaseFailure. It declares no fields.
 */
public final class TicketFailure extends BaseFailure {

    public TicketFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
