package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Transport failure of a vehicle order request (ResponseCallback kind 19); it keeps the request as
 * the source.
 */
public final class ParkingCheckoutFailure extends BaseFailure {
    public ParkingCheckoutFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
