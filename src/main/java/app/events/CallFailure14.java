package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for branch 6: holds either the HTTP result or the thrown error.
 */
public final class CallFailure14 extends BaseFailure {
    public CallFailure14(Object request, Response body, Throwable error) {
        super(request, body, error);
    }
}
