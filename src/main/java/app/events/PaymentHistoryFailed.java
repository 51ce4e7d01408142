package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the PaymentHistoryHolder request, posted by ApiCallback: holds either the error
 * response or the thrown error, and the other is null.
 */
public final class PaymentHistoryFailed extends BaseFailure {
    public PaymentHistoryFailed(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
