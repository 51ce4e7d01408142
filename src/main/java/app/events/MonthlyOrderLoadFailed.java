package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the MonthlyParkingOrderHolder request, posted by ApiCallback: holds either the error
 * response or the thrown error, and the other is null.
 */
public final class MonthlyOrderLoadFailed extends BaseFailure {
    public MonthlyOrderLoadFailed(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
