package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the VehicleListHolder request, posted by ApiCallback2: holds either the error
 * response or the thrown error, and the other is null.
 */
public final class VehicleListFailure extends BaseFailure {
    public VehicleListFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
