package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Uses the BaseFailure overload that also carries a message and an integer code.
 */
public final class ValidationFailure2 extends BaseFailure {
    public ValidationFailure2(Object source, EventResult eventResult, Throwable error, String message, int code) {
        super(source, eventResult, error, message, code);
    }
}
