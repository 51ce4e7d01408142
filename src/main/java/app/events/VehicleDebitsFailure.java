package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the vehicle debits request, posted by ResponseCallback2; either the error response or the throwable is set, with the request kept as the source.
 */
public final class VehicleDebitsFailure extends BaseFailure {
    public VehicleDebitsFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
