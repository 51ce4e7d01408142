package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to an IdRequest (CallbackHandler kind 24): holds either the error response or the
 * thrown error, and the other is null.
 */
public final class RequestErrorByIdRequest extends BaseFailure {
    public RequestErrorByIdRequest(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
