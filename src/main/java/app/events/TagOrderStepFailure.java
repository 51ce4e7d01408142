/*
 * Failure event forwarding sender, Retrofit response and throwable straight to BaseFailure.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class TagOrderStepFailure extends BaseFailure {
    
    public TagOrderStepFailure(Object sender, Response event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
