package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the VehicleColorHolder request, posted by ApiCallback2: holds either the error
 * response or the thrown error, and the other is null.
 */
public final class VehicleColorFailure extends BaseFailure {
    public VehicleColorFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
