package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for vehicle calls; all state is held by BaseFailure.
 */
public final class VehicleFailure2 extends BaseFailure {
    public VehicleFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
