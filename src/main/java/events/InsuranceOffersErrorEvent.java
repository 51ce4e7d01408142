package events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of an InsuranceOffersRequest. [error] is the cause (the same as throwable), null when the server answered.
 */
public final class InsuranceOffersErrorEvent extends BaseFailure {
    public final Throwable error;

    public InsuranceOffersErrorEvent(Object request, Response response, Throwable error) {
        super(request, response, error);
        this.error = error;
    }
}
