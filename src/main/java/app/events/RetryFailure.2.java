package app.events;

import failures.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Unlike the other failures, this one also passes an explicit message and status.
 */
public final class RetryFailure extends BaseFailure {
    
    public RetryFailure(Object sender, EventResult event, Throwable throwable, String message, int status) {
        super(sender, event, throwable, message, status);
    }
    
}
