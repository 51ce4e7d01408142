/*
 * BaseFailure subtype that also forwards a message and an HTTP status code to its parent
 * constructor, unlike the three-argument variants.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class RequestErrorE extends BaseFailure {
    public RequestErrorE(Object source, Response result, Throwable throwable, String message, int httpCode) {
        super(source, result, throwable, message, httpCode);
    }
}
