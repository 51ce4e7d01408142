/*
 * Failure event for ticket details, forwarding source, response and error unchanged to
 * BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class TicketDetailsFailure extends BaseFailure {
    public TicketDetailsFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
