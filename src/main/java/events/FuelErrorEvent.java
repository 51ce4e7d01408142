/*
 * Wraps the request it answers with the error response or thrown error, all kept by BaseFailure.
 */
package events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of a FuelStatusRequest.
 */
public final class FuelErrorEvent extends BaseFailure {
    public FuelErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
