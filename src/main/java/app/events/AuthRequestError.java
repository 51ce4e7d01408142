package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to an AuthRequestEvent: holds either the error response or the thrown error, and
 * the other is null.
 */
public final class AuthRequestError extends BaseFailure {
    public AuthRequestError(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
