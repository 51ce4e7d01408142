package events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of an InsurancePaymentRequest before any answer (no connection, timeout). [error] is the cause (the same as throwable), null when the server answered.
 */
public final class InsurancePaymentErrorEvent extends BaseFailure {
    public final Throwable error;

    public InsurancePaymentErrorEvent(Object request, Response response, Throwable error) {
        super(request, response, error);
        this.error = error;
    }
}
