package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * A vehicle delete that failed: the error response (412 when the vehicle's tag must be cancelled
 * first) or the call's exception. [sender] is the DeleteVehicleRequest that was posted.
 */
public final class VehicleDeleteFailure extends BaseFailure {
    public final Object sender;

    public VehicleDeleteFailure(Object sender, Response response, Throwable throwable) {
        super(sender, response, throwable);
        this.sender = sender;
    }
}
