package app.events;

import failures.BaseFailure;

import app.fuel.api.EventResult;

/**
 * Failure type that passes tag, response and throwable on to BaseFailure.
 */
public final class RequestError15 extends BaseFailure {

    public RequestError15(Object tag, EventResult response, Throwable throwable) {
        super(tag, response, throwable);
    }

}
