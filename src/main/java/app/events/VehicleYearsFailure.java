package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the VehicleYearsHolder request, posted by ApiCallback2: holds either the error
 * response or the thrown error, and the other is null.
 */
public final class VehicleYearsFailure extends BaseFailure {
    public VehicleYearsFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
