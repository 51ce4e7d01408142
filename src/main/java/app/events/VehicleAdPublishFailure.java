/*
 * Failure event for publishing a vehicle ad, forwarding source, response and cause unchanged to
 * BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class VehicleAdPublishFailure extends BaseFailure {

    public VehicleAdPublishFailure(final Object eventSource, final Response eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
