package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure posted by OrderFlow for the request in source: the HTTP response (null on a transport
 * error) and the throwable (null on an HTTP error).
 */
public final class AppVersionFailure extends BaseFailure {
    public AppVersionFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
