package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure of the toll tag billing configuration lookup (a ZalreLorBillingConfigRequest request): an error response
 * or a failed call; all state is held by BaseFailure.
 */
public final class BillingConfigFailure extends BaseFailure {
    public BillingConfigFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
