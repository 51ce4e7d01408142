package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for booking calls; all state is held by BaseFailure.
 */
public final class BookingFailure2 extends BaseFailure {
    public BookingFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
