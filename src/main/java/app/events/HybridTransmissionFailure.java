/*
 * Passes its source, Retrofit response and cause straight to BaseFailure as final parameters and
 * keeps no fields of its own.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class HybridTransmissionFailure extends BaseFailure {

    public HybridTransmissionFailure(final Object eventSource, final Response eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
