/*
 * Failure event for a tickets pre-checkout, passing source, response and error to BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class TicketsPreCheckoutFailure extends BaseFailure {
    public TicketsPreCheckoutFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
