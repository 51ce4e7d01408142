package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for payment calls; all state is held by BaseFailure.
 */
public final class PaymentFailure2 extends BaseFailure {
    public PaymentFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
