package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure of an account-deletion request: the error response or the connection error, passed
 * on to BaseFailure as they are.
 */
public final class ConnectionErrorEvent extends BaseFailure {

    public ConnectionErrorEvent(final Object request, final Response response, final Throwable cause) {
        super(request, response, cause);
    }
}
