/*
 * Passes a failed request, its Retrofit response and throwable to BaseFailure unchanged.
 */
package db;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of a FuelPrepareRequest.
 */
public final class FuelPrepareErrorEvent extends BaseFailure {
    public FuelPrepareErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
