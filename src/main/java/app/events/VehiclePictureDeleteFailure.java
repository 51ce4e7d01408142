/*
 * Failure event for deleting a vehicle picture, forwarding source, response and error to
 * BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class VehiclePictureDeleteFailure extends BaseFailure {
    public VehiclePictureDeleteFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
