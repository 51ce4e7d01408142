package app.events;

import errors.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Failure event forwarding source, result and cause unchanged to the base.
 */
public final class RequestErrorI extends BaseFailure {
    public RequestErrorI(Object source, EventResult result, Throwable throwable) {
        super(source, result, throwable);
    }
}
