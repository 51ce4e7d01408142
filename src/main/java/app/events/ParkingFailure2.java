package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for parking calls; all state is held by BaseFailure.
 */
public final class ParkingFailure2 extends BaseFailure {
    public ParkingFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
