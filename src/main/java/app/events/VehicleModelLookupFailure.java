/*
 * Failure event for a vehicle model lookup, forwarding source, response and throwable to
 * BaseFailure.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class VehicleModelLookupFailure extends BaseFailure {
    public VehicleModelLookupFailure(Object source, Response result, Throwable throwable) {
        super(source, result, throwable);
    }
}
