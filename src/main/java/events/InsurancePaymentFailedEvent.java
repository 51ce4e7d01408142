package events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Refusal of an InsurancePaymentRequest by the server; response carries the HTTP code and message the server text. [error] is the cause (the same as throwable), null when the server answered.
 */
public final class InsurancePaymentFailedEvent extends BaseFailure {
    public final Throwable error;

    public InsurancePaymentFailedEvent(Object request, Response response, Throwable error) {
        super(request, response, error);
        this.error = error;
    }
}
