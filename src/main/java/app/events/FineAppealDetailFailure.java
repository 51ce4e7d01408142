/*
 * Failure event forwarding sender, Retrofit response and throwable to BaseFailure, with no state
 * of its own.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class FineAppealDetailFailure extends BaseFailure {
    
    public FineAppealDetailFailure(Object sender, Response event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
