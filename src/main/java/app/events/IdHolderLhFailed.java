package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the DeleteMonthlyParkingOrderRequest request, posted by ApiCallback: holds either the error response
 * or the thrown error, and the other is null.
 */
public final class IdHolderLhFailed extends BaseFailure {
    public IdHolderLhFailed(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
