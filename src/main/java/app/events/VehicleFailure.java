/*
 * Distinct BaseFailure subtype that passes source, Retrofit response and cause straight to the
 * superclass.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class VehicleFailure extends BaseFailure {

    public VehicleFailure(final Object eventSource, final Response eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
