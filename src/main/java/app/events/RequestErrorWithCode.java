/*
 * Failure type that also forwards a message and an int code to BaseFailure, alongside the tag,
 * response and throwable.
 */
package app.events;

import failure.BaseFailure;

import retrofit2.Response;

public final class RequestErrorWithCode extends BaseFailure {

    public RequestErrorWithCode(Object tag, Response response, Throwable throwable, String message, int code) {
        super(tag, response, throwable, message, code);
    }

}
