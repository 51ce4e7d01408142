package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the dashboard debit request (VehicleDebitKey), posted by ResponseCallback4 kind 3; either the error response or the throwable is set, with the request kept as the source.
 */
public final class AccountUpdateFailure extends BaseFailure {
    public AccountUpdateFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
