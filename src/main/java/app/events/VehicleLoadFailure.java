/*
 * Failure event for loading vehicles, forwarding source, response and error to BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class VehicleLoadFailure extends BaseFailure {

    public VehicleLoadFailure(Object src, Response res, Throwable error) {
        super(src, res, error);
    }
}
