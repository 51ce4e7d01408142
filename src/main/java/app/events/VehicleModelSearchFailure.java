/*
 * Failure event for a vehicle model search, forwarding tag, response and throwable to BaseFailure.
 */
package app.events;

import failure.BaseFailure;

import retrofit2.Response;

public final class VehicleModelSearchFailure extends BaseFailure {

    public VehicleModelSearchFailure(Object tag, Response response, Throwable throwable) {
        super(tag, response, throwable);
    }

}
