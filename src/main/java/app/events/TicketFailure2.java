package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for ticket calls; all state is held by BaseFailure.
 */
public final class TicketFailure2 extends BaseFailure {
    public TicketFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
