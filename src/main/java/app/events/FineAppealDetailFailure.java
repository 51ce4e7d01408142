package app.events;

import failures.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Failure event with no extra fields, built on BaseFailure, with nothing else.
 */
public final class FineAppealDetailFailure extends BaseFailure {
    
    public FineAppealDetailFailure(Object sender, EventResult event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
