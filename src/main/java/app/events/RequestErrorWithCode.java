package app.events;

import failures.BaseFailure;

import app.fuel.api.EventResult;

/**
 * Failure that also carries a message and a numeric code, passed on to BaseFailure.
 */
public final class RequestErrorWithCode extends BaseFailure {

    public RequestErrorWithCode(Object tag, EventResult response, Throwable throwable, String message, int code) {
        super(tag, response, throwable, message, code);
    }

}
