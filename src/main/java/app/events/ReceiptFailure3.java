package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for receipt calls; all state is held by BaseFailure.
 */
public final class ReceiptFailure3 extends BaseFailure {
    public ReceiptFailure3(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
