/*
 * Failure event forwarding sender, response and throwable to BaseFailure unchanged.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class RefundFailed extends BaseFailure {
    
    public RefundFailed(Object sender, Response event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
