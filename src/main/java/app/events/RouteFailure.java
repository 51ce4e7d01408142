/*
 * Failure subtype that passes its source, Response and Throwable straight to BaseFailure, adding
 * no fields.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class RouteFailure extends BaseFailure {
    public RouteFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
