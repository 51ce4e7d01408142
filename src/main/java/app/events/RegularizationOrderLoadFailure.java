/*
 * Failure event that passes the request source, retrofit Response and Throwable unchanged to
 * BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class RegularizationOrderLoadFailure extends BaseFailure {
    public RegularizationOrderLoadFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
