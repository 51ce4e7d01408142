package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of a request keyed by a string holder, posted by ResponseCallback2; either the error response or the throwable is set, with the request kept as the source.
 */
public final class StringHolderFailure extends BaseFailure {
    public StringHolderFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
