package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the VehiclePriceBodyWrapper request, posted by ApiCallback2: holds either the
 * error response or the thrown error, and the other is null.
 */
public final class VehicleModelFailure extends BaseFailure {
    public VehicleModelFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
