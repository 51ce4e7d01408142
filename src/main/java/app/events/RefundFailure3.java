package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for refund calls; all state is held by BaseFailure.
 */
public final class RefundFailure3 extends BaseFailure {
    public RefundFailure3(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
