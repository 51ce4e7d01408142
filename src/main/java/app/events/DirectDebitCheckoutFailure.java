/*
 * Failure event handing event source, result response and cause to BaseFailure with no checks or
 * extra state.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class DirectDebitCheckoutFailure extends BaseFailure {

    public DirectDebitCheckoutFailure(final Object eventSource, final Response eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
