package events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of an InsuranceCancelOrderRequest. [error] is the cause (the same as throwable), null when the server answered.
 */
public final class InsuranceCancelOrderErrorEvent extends BaseFailure {
    public final Throwable error;

    public InsuranceCancelOrderErrorEvent(Object request, Response response, Throwable error) {
        super(request, response, error);
        this.error = error;
    }
}
