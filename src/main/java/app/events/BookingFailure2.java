package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for booking calls; all state is held by BaseFailure.
 */
public final class BookingFailure2 extends BaseFailure {
    public BookingFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
