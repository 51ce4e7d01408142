package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to a BookingAvailabilityBodyHolder request (ApiCallback2 kind 5): holds either the
 * error response or the thrown error, and the other is null.
 */
public final class BookingAvailabilityFailureEvent extends BaseFailure {
    public BookingAvailabilityFailureEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
