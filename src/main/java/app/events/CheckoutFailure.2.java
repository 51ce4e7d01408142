package app.events;

import failures.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Failure event with no extra fields, built on BaseFailure.
 */
public final class CheckoutFailure extends BaseFailure {
    
    public CheckoutFailure(Object sender, EventResult event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
