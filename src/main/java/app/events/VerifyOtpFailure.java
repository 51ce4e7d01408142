package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the request, posted by CallbackHandler: holds either the error response or the
 * thrown error, and the other is null.
 */
public final class VerifyOtpFailure extends BaseFailure {
    public VerifyOtpFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
