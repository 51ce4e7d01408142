package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the city search request (StreetListHolder), posted sticky by ResponseCallback4 kind 6; either the error response or the throwable is set, with the request kept as the source.
 */
public final class AccountLoginFailure extends BaseFailure {
    public AccountLoginFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
