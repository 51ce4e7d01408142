package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the BusinessCardRequest request, posted by ResponseCallback: holds either the
 * error response or the thrown error, and the other is null.
 */
public final class ItemsFailure extends BaseFailure {
    public ItemsFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
