package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the CancellationReasonsRequest request, posted by ApiCallback: holds either the error
 * response or the thrown error, and the other is null.
 */
public final class ItemsLoadFailed extends BaseFailure {
    public ItemsLoadFailed(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
