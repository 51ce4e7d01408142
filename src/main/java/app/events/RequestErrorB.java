package app.events;

import errors.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Failure event passing source, result and cause straight to the base.
 */
public final class RequestErrorB extends BaseFailure {
    public RequestErrorB(Object source, EventResult result, Throwable throwable) {
        super(source, result, throwable);
    }
}
