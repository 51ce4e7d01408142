package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for coupon calls; all state is held by BaseFailure.
 */
public final class CouponFailure2 extends BaseFailure {
    public CouponFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
