package events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to a CreditRequest: the error response or the thrown error; description is the
 * failure's message, which the payment error analytics report.
 */
public final class CreditFailureEvent extends BaseFailure {
    public final String description;

    public CreditFailureEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
        this.description = message;
    }
}
