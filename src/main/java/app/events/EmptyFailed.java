package app.events;

import failures.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Failure event with no extra fields, built on BaseFailure.
 */
public final class EmptyFailed extends BaseFailure {
    
    public EmptyFailed(Object sender, EventResult event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
