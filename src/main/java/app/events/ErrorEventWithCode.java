/*
 * Failure type using BaseFailure's five-argument constructor, which also takes a message string
 * and an HTTP status code.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class ErrorEventWithCode extends BaseFailure {

    public ErrorEventWithCode(Object src, Response res, Throwable error, String message, int httpCode) {
        super(src, res, error, message, httpCode);
    }
}
