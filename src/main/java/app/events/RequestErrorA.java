package app.events;

import errors.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Failure event that forwards the source, result and cause unchanged to the base.
 */
public final class RequestErrorA extends BaseFailure {
    public RequestErrorA(Object source, EventResult result, Throwable throwable) {
        super(source, result, throwable);
    }
}
