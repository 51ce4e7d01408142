/*
 * Unlike the three-argument failures, also passes an error message and an error code to
 * BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class OrderCancelFailure extends BaseFailure {
    public OrderCancelFailure(Object request, Response body, Throwable error, String errorMessage, int errorCode) {
        super(request, body, error, errorMessage, errorCode);
    }
}
