package app.events;

import errors.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Failure variant that also carries a message and HTTP code through to the base.
 */
public final class RequestErrorE extends BaseFailure {
    public RequestErrorE(Object source, EventResult result, Throwable throwable, String message, int httpCode) {
        super(source, result, throwable, message, httpCode);
    }
}
