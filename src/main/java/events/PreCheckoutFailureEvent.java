package events;

import failure.BaseFailure;
import retrofit2.Response;

/** Failure reply to a PreCheckoutRequest: the error response or the thrown error. */
public final class PreCheckoutFailureEvent extends BaseFailure {
    public PreCheckoutFailureEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
