package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the vehicle debit request (VehicleDebitTimed), posted by ResponseCallback4 kind 2; either the error response or the throwable is set, with the request kept as the source.
 */
public final class AccountFetchFailure extends BaseFailure {
    public AccountFetchFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
