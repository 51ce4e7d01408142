package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Forwards source, result and cause to BaseFailure. It declares no state of its own.
 */
public final class RefundFailure2 extends BaseFailure {

    public RefundFailure2(final Object eventSource, final Response eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
