package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the LabelPair request, posted by ApiCallback2: holds either the error response
 * or the thrown error, and the other is null.
 */
public final class ListFailure extends BaseFailure {
    public ListFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
