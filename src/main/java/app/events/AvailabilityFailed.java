/*
 * Failure event carrying a sender, Retrofit response and throwable, all passed unchanged to
 * BaseFailure.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class AvailabilityFailed extends BaseFailure {
    
    public AvailabilityFailed(Object sender, Response event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
