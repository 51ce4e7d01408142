package events;

import failure.BaseFailure;
import retrofit2.Response;

/** Failure reply to a FetchOrderRequest: the error response or the thrown error. */
public final class FetchOrderFailureEvent extends BaseFailure {
    public FetchOrderFailureEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
