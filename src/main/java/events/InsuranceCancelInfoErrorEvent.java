package events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of an InsuranceCancelRequest. [error] is the cause (the same as throwable), null when the server answered.
 */
public final class InsuranceCancelInfoErrorEvent extends BaseFailure {
    public final Throwable error;

    public InsuranceCancelInfoErrorEvent(Object request, Response response, Throwable error) {
        super(request, response, error);
        this.error = error;
    }
}
