package app.events;

import errors.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Failure event forwarding source, result and cause unchanged to the base.
 */
public final class RequestErrorW extends BaseFailure {
    public RequestErrorW(Object source, EventResult result, Throwable throwable) {
        super(source, result, throwable);
    }
}
