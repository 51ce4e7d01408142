package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to a ProductPaymentRequest: holds either the error response or the thrown error,
 * and the other is null.
 */
public final class ProductPaymentError extends BaseFailure {
    public ProductPaymentError(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
