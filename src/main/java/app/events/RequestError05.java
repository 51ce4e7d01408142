package app.events;

import failures.BaseFailure;

import app.fuel.api.EventResult;

/**
 * Failure type that passes tag, response and throwable on to BaseFailure.
 */
public final class RequestError05 extends BaseFailure {

    public RequestError05(Object tag, EventResult response, Throwable throwable) {
        super(tag, response, throwable);
    }

}
