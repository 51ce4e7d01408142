package ga;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of a RechargeOptionsRequest: an error response or a failed call.
 */
public final class BillingOptionsErrorEvent extends BaseFailure {
    public BillingOptionsErrorEvent(Object request, Response response, Throwable error) {
        super(request, response, error);
    }
}
