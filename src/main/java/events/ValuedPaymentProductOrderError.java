package events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to a ValuePaymentRequest: holds either the error response or the thrown error, and
 * the other is null.
 */
public final class ValuedPaymentProductOrderError extends BaseFailure {

    public ValuedPaymentProductOrderError(ValuePaymentRequest request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
