package app.events;

import errors.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Failure event forwarding source, result and cause unchanged to the base.
 */
public final class RequestErrorJ extends BaseFailure {
    public RequestErrorJ(Object source, EventResult result, Throwable throwable) {
        super(source, result, throwable);
    }
}
