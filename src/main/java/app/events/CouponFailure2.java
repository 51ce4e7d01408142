package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for coupon calls; all state is held by BaseFailure.
 */
public final class CouponFailure2 extends BaseFailure {
    public CouponFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
