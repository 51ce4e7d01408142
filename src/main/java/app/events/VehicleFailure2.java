package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for vehicle calls; all state is held by BaseFailure.
 */
public final class VehicleFailure2 extends BaseFailure {
    public VehicleFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
