/*
 * Failure event using BaseFailure's five-argument constructor, passing a message and integer code
 * beside source, response and error.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class CorporateOrderCancelFailure extends BaseFailure {
    public CorporateOrderCancelFailure(Object source, Response eventResult, Throwable error, String message, int code) {
        super(source, eventResult, error, message, code);
    }
}
