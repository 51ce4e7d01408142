package app.events;

import failures.BaseFailure;

import app.fuel.api.EventResult;

/**
 * Failure type that passes tag, response and throwable on to BaseFailure.
 */
public final class RequestError02 extends BaseFailure {

    public RequestError02(Object tag, EventResult response, Throwable throwable) {
        super(tag, response, throwable);
    }

}
